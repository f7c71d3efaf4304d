package com.torrebex.profile;

/**
 * The user's details in a profile reply (user_details). ActivityProfile copies each value to the
 * pref of the same meaning; mobile_verified and email_verified are "yes" when verified.
 */
public class ResponseProfileData {

    String user_id;
    String name;
    String email;
    String mobile;
    String gender;
    String dob;
    String address;
    String state_id;
    String city_id;
    String state_name;
    String city_name;
    String pincode;
    String alt_phone;
    String profile_pic;
    String mobile_verified;
    String email_verified;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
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

    public String getMobile_verified() {
        return mobile_verified;
    }

    public String getEmail_verified() {
        return email_verified;
    }
}
