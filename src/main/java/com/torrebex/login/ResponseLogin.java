/*
 * Login reply for Gson: the shared CommonResponse fields plus a user_details object, read only
 * after code 200.
 */
package com.torrebex.login;

import com.torrebex.volley.CommonResponse;

public class ResponseLogin extends CommonResponse {
    ResponseLoginData user_details;

    public ResponseLoginData getUser_details() {
        return user_details;
    }

    public void setUser_details(ResponseLoginData user_details) {
        this.user_details = user_details;
    }
}
