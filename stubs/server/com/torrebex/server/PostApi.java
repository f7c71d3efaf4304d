// Part of the stand-in for the portal's backend: posting a property, and the Places and YouTube upload services it uses.
package com.torrebex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The post-property screens' calls:
 * <ul>
 * <li>POST /api/information/addPropertySetting (userid): the 23 option lists of the form (spinner lists
 * placeholder first) plus email_verified / mobile_verified of the session's user ("" for none).</li>
 * <li>POST /api/information/ajaxSubcategoryList (category_id): subcategory:[{id, value}] placeholder
 * first; "201" for an unknown property type.</li>
 * <li>POST /api/users/postProperty (multipart, user_id + the form's fields, files upload_image[i],
 * cover_image_no): stores an active listing of the session's user with its photos (the cover as
 * image, the others in other_image_arr) and the search fields; "201" with a message when a required
 * value is missing or unknown.</li>
 * <li>POST /upload/youtube/v3/videos (the video bytes as body, header X-Upload-Account): stores the
 * video as an upload and a "video" record, answers {"kind":"youtube#video","id":...}; 401 without an
 * account, 400 when the body is not a video.</li>
 * </ul>
 */
final class PostApi {
    private static final Pattern AREA = Pattern.compile("area_(\\d+)");
    private static final Pattern IMAGE = Pattern.compile("upload_image\\[(\\d+)]");

    private final PortalServer server;
    private final Store store;

    private PostApi(PortalServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PortalServer s) {
        PostApi api = new PostApi(s);
        s.post("/api/information/addPropertySetting", api::settings);
        s.post("/api/information/ajaxSubcategoryList", api::subcategories);
        s.post("/api/users/postProperty", api::post);
        s.post("/upload/youtube/v3/videos", api::video);
    }

    Object settings(Request req) {
        User user = store.user(req.userId());
        Reply reply = Reply.ok("Property settings.");
        for (Map.Entry<String, JsonElement> e : store.postSettings().entrySet()) reply.put(e.getKey(), e.getValue());
        return reply.put("email_verified", user == null ? "" : user.email_verified)
                .put("mobile_verified", user == null ? "" : user.mobile_verified);
    }

    Object subcategories(Request req) {
        String type = req.param("category_id");
        if (store.optionValue("property_type", type).isEmpty()) return Reply.refused("Please select a valid property type.");
        return Reply.ok("Subcategories.").put("subcategory", store.subcategories(type));
    }

    Object post(Request req) {
        String type = req.param("property_type"), sub = req.param("subcategory");
        String propertyFor = store.optionValue("property_for", store.optionId("property_for", req.param("property_for")));
        String stateId = req.param("state_id"), cityId = req.param("city_id");
        double price = Listing.num(req.param("expected_total"));
        Map<Integer, FilePart> images = new TreeMap<>();
        for (FilePart f : req.files()) {
            Matcher m = IMAGE.matcher(f.field);
            if (m.matches()) images.put(Integer.valueOf(m.group(1)), f);
        }
        List<FilePart> photos = new ArrayList<>(images.values());
        int cover = req.param("cover_image_no").matches("\\d{1,2}") ? Integer.parseInt(req.param("cover_image_no")) : -1;
        if (req.param("property_title").trim().isEmpty()) return Reply.refused("Please enter the property title.");
        if (propertyFor.isEmpty()) return Reply.refused("Please choose sale, rent or PG.");
        if (store.optionValue("property_type", type).isEmpty()) return Reply.refused("Please select a valid property type.");
        if (!sub.isEmpty() && !contains(store.subcategories(type), sub))
            return Reply.refused("Please select a valid subcategory.");
        if (store.stateName(stateId).isEmpty() || !contains(store.cities(stateId), cityId)) return Reply.refused("Please select a valid state and city.");
        if (req.param("locality").trim().isEmpty()) return Reply.refused("Please select the locality.");
        if (!(price > 0)) return Reply.refused("Please enter a valid expected price.");
        for (FilePart f : photos)
            if (!f.contentType.toLowerCase(Locale.ROOT).startsWith("image/")) return Reply.refused("Only images can be uploaded.");
        if (!photos.isEmpty() && (cover < 0 || cover >= photos.size())) return Reply.refused("Please choose a cover image.");

        Listing l = new Listing();
        l.set("user_id", req.userId());
        l.categoryId = type;
        l.subcategoryId = sub;
        l.advertiser = store.optionValue("i_am_as", store.optionId("i_am_as", req.param("i_am_as")));
        l.possessionId = store.optionId("possession_status", req.param("possession_status"));
        l.furnishedId = req.param("furnished_status").matches("yes|no|semi") ? req.param("furnished_status") : "";
        l.roomId = known("no_of_bedroom", req.param("no_of_bedroom"));
        l.bathroomId = known("no_of_bathroom", req.param("no_of_bathroom"));
        l.balconyId = known("no_of_balcony", req.param("no_of_balcony"));
        l.facingId = store.optionId("facing", req.param("facing"));
        l.amenityIds = ids("amenities", req.param("amenities"));
        l.advantageIds = ids("location_advantage", req.param("location_advantage"));
        l.stateId = stateId;
        l.cityId = cityId;
        l.price = price;
        String unit = store.optionValue("area_unit", req.param("area_unit"));
        l.set("title", req.param("property_title").trim()).set("property_type", propertyFor)
                .set("details", req.param("details")).set("locality", req.param("locality"))
                .set("loc_lat", req.param("loc_lat")).set("loc_long", req.param("loc_long"))
                .set("contact_name", req.param("contact_name")).set("contact_phone", req.param("contact_phone"))
                .set("housing", store.optionValue("housing", store.optionId("housing", req.param("housing"))))
                .set("yt_video", req.param("youtube_video")).set("expected_total", Listing.plain(price))
                .set("size_unit", unit).set("other_charges", req.param("other_charges"))
                .set("maintenance_charge", req.param("maintenance_charge"))
                .set("property_age", known("age_of_property", req.param("property_age")))
                .set("possession_date", req.param("possession_date"))
                .set("width_of_the_road", req.param("width_of_the_road"));
        if (!req.param("price_in_area_unit").isEmpty()) l.set("price_in", unit).set("price_in_value", req.param("price_in_area_unit"));
        for (String list : new String[]{"maintenance_type", "total_floor", "floor_no", "flooring", "ownership",
                "floor_allowed_for_constructions", "no_of_open_sides"})
            l.set(list, store.optionValue(list, req.param(list)));
        for (String yesNo : new String[]{"pantry", "corner_shop", "is_main_road_facing", "boundary_wall_made", "any_construction_done"})
            l.set(yesNo, "yes".equals(req.param(yesNo)) ? "1" : "no".equals(req.param(yesNo)) ? "0" : "");
        Map<Integer, String> areas = new TreeMap<>();
        for (Map.Entry<String, String> p : req.params().entrySet()) {
            Matcher m = AREA.matcher(p.getKey());
            if (m.matches() && Listing.num(p.getValue()) > 0) areas.put(Integer.valueOf(m.group(1)), p.getValue().trim());
        }
        JsonArray areaSize = new JsonArray();
        for (Map.Entry<Integer, String> a : areas.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(a.getKey()));
            o.addProperty("size", a.getValue());
            areaSize.add(o);
        }
        l.data.add("area_size", areaSize);
        List<String> others = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            String path = server.uploads().store(photos.get(i));
            if (i == cover) l.set("image", path);
            else others.add(path);
        }
        l.setList("other_image_arr", others);
        store.addListing(l);
        return Reply.ok("Your property has been posted successfully.");
    }

    Object video(Request req) {
        // The real YouTube Data API authenticates an upload with an OAuth bearer token in the
        // Authorization header; this stub accepts any non-empty X-Upload-Account value as the
        // account and checks nothing else.
        String account = req.header("X-Upload-Account"), type = req.header("Content-Type");
        if (account.isEmpty()) return videoError(401, "Login Required.");
        // Unlike the real videos.insert, this stub reads neither the required part parameter nor
        // any video metadata, and ignores the uploadType of a resumable or multipart upload; the
        // whole request body is taken as the video bytes.
        if (!type.toLowerCase(Locale.ROOT).startsWith("video/") || req.body().length == 0)
            return videoError(400, "The request does not contain a video.");
        String path = server.uploads().store(req.body(), type, null);
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        Map<String, String> record = new LinkedHashMap<>();
        record.put("video_id", id);
        record.put("account", account);
        record.put("upload", path);
        store.addRecord("video", record);
        // The real API answers with a full video resource, including snippet, status and more;
        // this stub returns only kind and id.
        JsonObject out = new JsonObject();
        out.addProperty("kind", "youtube#video");
        out.addProperty("id", id);
        return out;
    }

    private static Raw videoError(int code, String message) {
        // The real API's error body also carries an errors list; this stub sets only code and
        // message.
        JsonObject error = new JsonObject(), out = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        out.add("error", error);
        return Raw.json(code, out);
    }

    /** The id when the list knows it, else "". */
    private String known(String list, String id) {
        return store.optionValue(list, id).isEmpty() ? "" : id;
    }

    /** The known ids of a comma-separated list. */
    private List<String> ids(String list, String csv) {
        List<String> out = new ArrayList<>();
        for (String id : csv.split(",")) if (!known(list, id.trim()).isEmpty() && !out.contains(id.trim())) out.add(id.trim());
        return out;
    }

    private static boolean contains(JsonArray options, String id) {
        for (JsonElement e : options) if (!id.isEmpty() && id.equals(Store.str(e.getAsJsonObject(), "id"))) return true;
        return false;
    }
}
