// Part of the stand-in for the portal's backend: a user account.
package com.torrebex.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** A user; field names are the JSON keys (seed and replies). Every field is a string, never null. */
public final class User {
    public String user_id = "";
    public String name = "";
    public String email = "";
    public String password = "";
    public String mobile = "";
    public String alt_phone = "";
    /** "male" / "female" / "". */
    public String gender = "";
    /** yyyy-MM-dd or "". */
    public String dob = "";
    public String address = "";
    public String state_id = "";
    public String city_id = "";
    public String pincode = "";
    /** A server path ("/uploads/...") or an absolute URL, or "". */
    public String profile_pic = "";
    /** "yes" / "no". */
    public String email_verified = "no";
    public String mobile_verified = "no";
    /** "email" / "sms" / "both". */
    public String notification_mode = "both";
    public String device_token = "";
    public String facebook_id = "";
    public String google_id = "";
    /** Free slots for pending codes and the like (e.g. an OTP or an email-verification code). */
    public Map<String, String> extra = new HashMap<>();

    /**
     * The app's user_details object (login, social login, profile): user_id, name, email, mobile,
     * alt_phone, gender, dob, address, state_id, state_name, city_id, city_name, pincode,
     * profile_pic (absolute URL), email_verified, mobile_verified, notification_mode.
     */
    public JsonObject details(Store store, Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user_id);
        o.addProperty("name", name);
        o.addProperty("email", email);
        o.addProperty("mobile", mobile);
        o.addProperty("alt_phone", alt_phone);
        o.addProperty("gender", gender);
        o.addProperty("dob", dob);
        o.addProperty("address", address);
        o.addProperty("state_id", state_id);
        o.addProperty("state_name", store.stateName(state_id));
        o.addProperty("city_id", city_id);
        o.addProperty("city_name", store.cityName(city_id));
        o.addProperty("pincode", pincode);
        o.addProperty("profile_pic", req == null ? profile_pic : req.absolute(profile_pic));
        o.addProperty("email_verified", email_verified);
        o.addProperty("mobile_verified", mobile_verified);
        o.addProperty("notification_mode", notification_mode);
        return o;
    }
}
