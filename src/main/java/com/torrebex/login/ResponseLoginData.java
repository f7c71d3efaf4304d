/*
 * Gson fills each field from the JSON key of the same name and leaves null for any key the reply
 * omits; the profile and social login replies extend this class to reuse the same fields.
 */
package com.torrebex.login;

/**
 * The signed-in user's details in the login reply (its user_details object); the login screen
 * stores them in the preferences.
 */
public class ResponseLoginData {

    String user_id;
    /**
     * This is text, not a boolean; the profile code treats "yes" as verified.
     */
    String email_verified;
    String notification_mode;
    String name;
    String sessiontoken;
    String email;
    String mobile;
    String gender;
    String dob;
    String address;
    /**
     * The ids and the display names of the state and city come as separate fields, and nothing
     * here keeps them in step.
     */
    String state_id;
    String city_id;
    String state_name;
    String city_name;
    String pincode;
    String alt_phone;
    String profile_pic;

    /**
     * Every getter returns the raw string as sent, which may be null or empty.
     */
    public String getUser_id() {
        return user_id;
    }

    public String getEmail_verified() {
        return email_verified;
    }

    public String getNotification_mode() {
        return notification_mode;
    }

    public String getName() {
        return name;
    }

    public String getSessiontoken() {
        return sessiontoken;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getState_id() {
        return state_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getState_name() {
        return state_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getAlt_phone() {
        return alt_phone;
    }

    public String getProfile_pic() {
        return profile_pic;
    }
}
