/*
 * Holds a registration reply: the common response fields plus a user_details payload, read and
 * replaced through a getter and setter.
 */
package com.torrebex.register;

import com.torrebex.volley.CommonResponse;

public class ResponseRegister extends CommonResponse {
  ResponseRegisterData user_details;

  public ResponseRegisterData getUser_details() {
    return user_details;
  }

  public void setUser_details(ResponseRegisterData user_details) {
    this.user_details = user_details;
  }
}
