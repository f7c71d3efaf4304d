package com.torrebex.manageadd;

import java.io.Serializable;

/**
 * One message of a reply thread: a row of message_details and the new_message of a sent reply.
 * Serializable for the query rows built on it (ResponseAddMessageData).
 */
public class ResponseAddReplyData implements Serializable {

    String name;
    String message;
    String notificationTime;
    String property_title;
    String email;
    String mobile;
    String profile_pic;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public String getProperty_title() {
        return property_title;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfile_pic() {
        return profile_pic;
    }
}
