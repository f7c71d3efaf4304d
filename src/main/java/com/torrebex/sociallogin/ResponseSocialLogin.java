/*
 * Parsed social login reply. The response code and status that both login classes read come from
 * CommonResponse, and user_details holds the saved profile.
 */
package com.torrebex.sociallogin;

import com.torrebex.volley.CommonResponse;

public class ResponseSocialLogin extends CommonResponse {

    ResponseSocialLoginData user_details;

    public ResponseSocialLoginData getUser_details() {
        return user_details;
    }

    public void setUser_details(ResponseSocialLoginData user_details) {
        this.user_details = user_details;
    }
}
