package com.torrebex.volley;

/**
 * Reply of the alert-setting call: the user's stored notification mode ("email", "sms", "both").
 */
public class CommonResponseAlert extends CommonResponse {

    String notification_mode;

    public String getNotification_mode() {
        return notification_mode;
    }
}
