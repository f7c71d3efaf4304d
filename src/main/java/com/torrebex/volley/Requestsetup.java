/*
 * Builds the string key/value maps that are sent as request parameters, with one static factory
 * per request and no state of its own. Each builder starts from a fresh HashMap and copies its
 * arguments, or the getters of a passed data object, under fixed key names. Every builder except
 * viewContact then hands the map to VolleySingleton.setCommonParams and returns the map that call
 * gives back. Callers pass the result on to the request layer, so the key spellings written here
 * are what gets sent. The only outside state read is Appconstants.mFILTER_DATA in searchRequest,
 * which adds filter keys when it is set.
 */
package com.torrebex.volley;

import com.torrebex.addproperty.RequestPostProperty;
import com.torrebex.manageadd.ResponseAddMessageData;
import com.torrebex.utils.Appconstants;

import java.util.HashMap;

/**
 * Key names are sent exactly as written and differ between builders, for example userid versus
 * user_id and propertyid versus property_id, so copying a key from one builder into another can
 * change the request. These are plain HashMap entries: null arguments are stored as null values
 * rather than rejected, and the map's iteration order is not the order of the put calls.
 */
public class Requestsetup {

    /**
     * The result of setCommonParams replaces the local map, so the caller receives whatever that
     * call returns rather than necessarily the map filled above; every builder but viewContact
     * follows the same pattern.
     */
    public static HashMap<String, String> loginRequest(String email, String pass) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", pass);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * notification_mode is passed through as given; no allowed values are checked here.
     */
    public static HashMap<String, String> alertsetRequest(String userid, String notification_mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("notification_mode", notification_mode);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> profileRequest(String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> inboxRequest(String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Latitude and longitude arrive as strings and are stored unparsed under latitude and
     * longitude, so any formatting must be done by the caller.
     */
    public static HashMap<String, String> popularRequest(String userid, String lat, String lng) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("latitude", lat);
        params.put("longitude", lng);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> plansRequest(String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Arguments arrive as (oldpass, pass, userid) and go under old_password and new_password, so
     * swapping the first two arguments at a call site silently swaps which value is sent as the
     * old password.
     */
    public static HashMap<String, String> changepassRequest(String oldpass, String pass, String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("old_password", oldpass);
        params.put("new_password", pass);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * The argument order (name, email, phone, desc, userid) differs from the put order, and the
     * description is sent under the short key desc.
     */
    public static HashMap<String, String> quoteRequest(String name, String email, String phone,
                                                       String desc, String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("name", name);
        params.put("phone", phone);
        params.put("email", email);
        params.put("desc", desc);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * This builder uses underscore keys user_id and property_id, unlike most single-user builders
     * that use userid; reason_id is passed through unchanged.
     */
    public static HashMap<String, String> deleteProperty(String user_id, String property_id, String reason_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("reason_id", reason_id);
        params.put("property_id", property_id);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> cityRequest(String state_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state_id", state_id);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Flattens a RequestPostProperty into one flat map in three stages: fixed fields, then one
     * entry per measurement item, then the remaining fixed fields. Because a HashMap keeps one
     * value per key, this order decides which value survives when keys collide. Every getter is
     * called unconditionally, so data must not be null.
     */
    public static HashMap<String, String> postPropertyRequest(RequestPostProperty data, String user_id) {
        HashMap<String, String> params = new HashMap<>();


        params.put("user_id", user_id);
        params.put("contact_name", data.getContact_name());
        params.put("property_title", data.getProperty_title());
        params.put("property_type", data.getProperty_type());
        params.put("property_for", data.getProperty_for());
        params.put("i_am_as", data.getI_am_as());
        params.put("contact_phone", data.getContact_phone());
        params.put("state_id", data.getState_id());
        params.put("city_id", data.getCity_id());
        params.put("locality", data.getLocality());
        params.put("loc_lat", data.getLoc_lat());
        params.put("loc_long", data.getLoc_long());
        params.put("possession_status", data.getPossession_status());
        params.put("furnished_status", data.getFurnished_status());
        params.put("details", data.getDetails());
        params.put("expected_total", data.getExpected_total());
        params.put("amenities", data.getAmenities());
        params.put("location_advantage", data.getLocation_advantage());
        params.put("subcategory", data.getSubcategory());
        params.put("feature", data.getFeature());
        params.put("total_area", data.getTotal_area());
        params.put("no_of_bedroom", data.getNo_of_bedroom());
        params.put("no_of_bathroom", data.getNo_of_bathroom());
        params.put("no_of_balcony", data.getNo_of_balcony());
        params.put("total_floor", data.getTotal_floor());
        params.put("flooring", data.getFlooring());
        params.put("floor_no", data.getFloor_no());
        params.put("facing", data.getFacing());
        params.put("housing", data.getHousing());
        params.put("possession_status_details", data.getPossession_status_details());
        params.put("broker_response", data.getBroker_response());
        params.put("area_1", data.getArea_1());
        params.put("area_2", data.getArea_2());
        params.put("area_3", data.getArea_3());
        params.put("area_4", data.getArea_4());
        params.put("area_5", data.getArea_5());
        params.put("area_6", data.getArea_6());
        params.put("area_6", data.getArea_6());
        params.put("other_charges", data.getOther_charges());
        params.put("maintenance_charge", data.getMaintenance_charge());
        params.put("maintenance_type", data.getMaintenance_type());
        params.put("price_in_area_unit", data.getPrice_in_area_unit());
        params.put("youtube_video", data.getYoutube_video());
        params.put("area_unit", data.getArea_unit());


        // each measurement value is sent under its own id as the key
        if (data.getMeasurmentData() != null && data.getMeasurmentData().size() > 0) {
            // Measurement ids share the key space with the fixed fields. An id equal to an earlier
            // key overwrites that field. For example, an item with id "total_area" and output
            // "1200" replaces the total_area value set above with "1200". The null check comes
            // before size() so a missing list is skipped, and an empty list simply runs no passes.
            for (int i = 0; i < data.getMeasurmentData().size(); i++) {
                params.put(data.getMeasurmentData().get(i).getId(),
                        data.getMeasurmentData().get(i).getOutput());
            }
        }
        // These fields are put after the measurement loop, so they override any measurement item
        // whose id matches one of their keys, such as possession_date or ownership.
        params.put("possession_date", data.getPossession_date());
        params.put("property_age", data.getProperty_age());
        params.put("floor_allowed_for_constructions", data.getFloor_allowed_for_constructions());
        params.put("no_of_open_sides", data.getNo_of_open_sides());
        params.put("width_of_the_road", data.getWidth_of_the_road());
        params.put("cover_image_no", data.getCover_image_no());
        params.put("ownership", data.getOwnership());
        params.put("pantry", data.getPantry());
        params.put("corner_shop", data.getCorner_shop());
        params.put("is_main_road_facing", data.getIs_main_road_facing());
        params.put("boundary_wall_made", data.getBoundary_wall_made());
        params.put("any_construction_done", data.getAny_construction_done());


        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> subcategoryRequest(String category_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> featurecategoryRequest(String subcategory_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("subcategory_id", subcategory_id);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Most arguments map onto keys of the same name; the user key here is userid while city_id and
     * state_id keep their underscores.
     */
    public static HashMap<String, String> updateProfile(String name, String gender, String address,
                                                        String city_id, String state_id, String pincode,
                                                        String upload_pic_status, String mobile, String dob,
                                                        String alt_mobile, String userid, String upload_profilepic) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("gender", gender);
        params.put("address", address);
        params.put("city_id", city_id);
        params.put("state_id", state_id);
        params.put("pincode", pincode);
        params.put("upload_pic_status", upload_pic_status);
        params.put("mobile", mobile);
        params.put("dob", dob);
        params.put("alt_mobile", alt_mobile);
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Only the email is sent, under the same email key that loginRequest uses.
     */
    public static HashMap<String, String> forgotPassRequest(String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * The five values are keyed userid, email, message, name and phone. Their put order does not
     * matter, because a HashMap does not keep insertion order.
     */
    public static HashMap<String, String> requestCall(String userId, String name, String email, String phone, String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("email", email);
        params.put("message", message);
        params.put("name", name);
        params.put("phone", phone);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * The query text goes under query and the property id under propertyid, the spelling without
     * an underscore.
     */
    public static HashMap<String, String> sendqueryRequest(String userId, String name, String email, String phone, String query, String propertyid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("propertyid", propertyid);
        params.put("userid", userId);
        params.put("email", email);
        params.put("query", query);
        params.put("name", name);
        params.put("phone", phone);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Parameter names and keys differ: phone is sent as mobile, userid as user_id, message as
     * description and propertyid as property_id. For example,
     * sendfeedbackRequest("A","98","7","hi","a@b","42","T") yields mobile=98, user_id=7,
     * description=hi, email=a@b, property_id=42, title=T.
     */
    public static HashMap<String, String> sendfeedbackRequest(String name, String phone, String userid, String message, String email, String propertyid, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", phone);
        params.put("user_id", userid);
        params.put("description", message);
        params.put("email", email);
        params.put("property_id", propertyid);
        params.put("title", title);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> updateDeviceToken(String userId, String device_token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("device_token", device_token);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Returns just the two entries user_id and property_id, without the setCommonParams step that
     * the other builders apply.
     */
    public static HashMap<String, String> viewContact(String userId, String property_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("property_id", property_id);
        return params;
    }

    /**
     * The four values go under email, password, name and phone, with the email and password keys
     * spelled as in loginRequest.
     */
    public static HashMap<String, String> registerRequest(String name, String email, String phone, String pass) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", pass);
        params.put("name", name);
        params.put("phone", phone);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Only phone and userid are sent here; the builders that check a code are verifyotpRequest and
     * otpVerify, which add otp.
     */
    public static HashMap<String, String> otpRequest(String phone, String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> emailverifyRequest(String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> propertySetRequest(String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * This builder and otpVerify produce the same three keys but take their arguments in different
     * orders: (phone, userid, otp) here and (userid, otp, phone) below. A call site switched
     * between them must reorder its arguments.
     */
    public static HashMap<String, String> verifyotpRequest(String phone, String userid, String otp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("userid", userid);
        params.put("otp", otp);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> otpVerify(String userid, String otp, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("phone", phone);
        params.put("otp", otp);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * The photo argument is sent under socialimageurl, while socialid and sociallogintype are
     * passed through as given.
     */
    public static HashMap<String, String> socialLoginRequest(String name, String email, String socialid, String sociallogintype, String photo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("socialid", socialid);
        params.put("sociallogintype", sociallogintype);
        params.put("socialimageurl", photo);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> manageAdMessage(String propertyid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("propertyid", propertyid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> manageAdReply(String messageid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("messageid", messageid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Most reply fields come from the message being answered: its query id is sent as message_id,
     * along with its property_id and receiver_user_id. The replying user's id and the text come
     * from the arguments. data must not be null.
     */
    public static HashMap<String, String> replyMessage(ResponseAddMessageData data, String message, String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("message_id", data.getQuery_id());
        params.put("property_id", data.getProperty_id());
        params.put("receiver_user_id", data.getReceiver_user_id());
        params.put("user_id", userid);
        params.put("message_text", message);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Logout sends the id under user_id, unlike profileRequest, which uses userid.
     */
    public static HashMap<String, String> logoutUser(String userid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Both ids use the spellings without an underscore, propertyid and userid.
     */
    public static HashMap<String, String> propertyDetail(String userid, String propertyid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("propertyid", propertyid);
        params.put("userid", userid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * The base search keys are set on every call; page is turned into its decimal text by string
     * concatenation, so 2 becomes "2".
     */
    public static HashMap<String, String> searchRequest(String location, String latitude,
                                                        String longitude, int page, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("title", title);
        params.put("page", page + "");

        // Filter keys are read from the shared static Appconstants.mFILTER_DATA as it is at the
        // moment of the call. When it is null, no filter keys are sent. When it is set, all
        // eighteen filter keys are put, including any whose getters return null. Changing that
        // field elsewhere changes every later search built here.
        if (Appconstants.mFILTER_DATA != null) {
            params.put("sort_price", Appconstants.mFILTER_DATA.getSortBy());
            params.put("category", Appconstants.mFILTER_DATA.getCategoryIDs());
            params.put("subcategory", Appconstants.mFILTER_DATA.getSubCategoryIDs());
            params.put("max_price", Appconstants.mFILTER_DATA.getMaxPrice());
            params.put("min_price", Appconstants.mFILTER_DATA.getMinPrice());
            params.put("max_area", Appconstants.mFILTER_DATA.getMaxArea());
            params.put("min_area", Appconstants.mFILTER_DATA.getMinArea());
            params.put("furnished_status", Appconstants.mFILTER_DATA.getFurnishedID());
            params.put("possession_status", Appconstants.mFILTER_DATA.getPossessionStatusID());
            params.put("room_no", Appconstants.mFILTER_DATA.getRoomIDs());
            params.put("amenities", Appconstants.mFILTER_DATA.getAmenitiesIDs());
            params.put("facing", Appconstants.mFILTER_DATA.getFacingIDs());
            params.put("bathroom", Appconstants.mFILTER_DATA.getBathroomIds());
            params.put("advantages", Appconstants.mFILTER_DATA.getLocationalAdvantagesIDs());
            params.put("balcony", Appconstants.mFILTER_DATA.getBalconiesIDs());
            params.put("sold", Appconstants.mFILTER_DATA.getSold());
            params.put("advertise_by", Appconstants.mFILTER_DATA.getAdvertise_by());
            params.put("property_type", Appconstants.mFILTER_DATA.getProperty_type());
        }

        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * The similar-property lookup sends only property_id, the underscore spelling.
     */
    public static HashMap<String, String> similarRequest(String property_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("property_id", property_id);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * page_no is already a string here, unlike the int page that searchRequest converts.
     */
    public static HashMap<String, String> myPropertyRequest(String user_id, String page_no, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", user_id);
        params.put("page", page_no);
        // An empty type leaves typeofview out of the map entirely. A null type throws
        // NullPointerException on length(), so callers pass "" when they want no view filter.
        if (type.length() > 0)
            params.put("typeofview", type);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    public static HashMap<String, String> subscriptionsRequest(String user_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", user_id);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }

    /**
     * Uses userid and propertyid without underscores, the same spellings as propertyDetail.
     */
    public static HashMap<String, String> markSold(String userid, String propertyid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("propertyid", propertyid);
        params = VolleySingleton.setCommonParams(params);
        return params;
    }
}
