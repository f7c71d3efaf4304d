package com.torrebex.profile;

import com.torrebex.login.ResponseLoginData;

/**
 * The user's details in a profile reply (user_details): the user object of the login reply, and
 * whether the mobile is verified. ActivityProfile copies each value to the pref of the same
 * meaning; mobile_verified and email_verified are "yes" when verified.
 */
public class ResponseProfileData extends ResponseLoginData {

    String mobile_verified;

    public String getMobile_verified() {
        return mobile_verified;
    }
}
