/*
 * Wraps the common response with the user_details object holding one user's profile data.
 */
package com.torrebex.profile;

import com.torrebex.volley.CommonResponse;

public class ResponseProfile extends CommonResponse {

    ResponseProfileData user_details;

    public ResponseProfileData getUser_details() {
        return user_details;
    }

    public void setUser_details(ResponseProfileData user_details) {
        this.user_details = user_details;
    }
}
