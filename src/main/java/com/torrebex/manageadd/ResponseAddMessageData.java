package com.torrebex.manageadd;

import java.io.Serializable;

/**
 * One query about a listing, as a row of the ad-replies, inbox and sent lists and as the header of
 * a reply thread. Serializable because it travels to ActivityManageAddReply under "messagedata".
 * receiver_user_id is the other party of the thread, the one a reply goes to.
 */
public class ResponseAddMessageData implements Serializable {

    String name;
    String message;
    String notificationTime;
    String property_title;
    String email;
    String mobile;
    String profile_pic;
    String query_id;
    String property_id;
    String receiver_user_id;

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

    public String getQuery_id() {
        return query_id;
    }

    public String getProperty_id() {
        return property_id;
    }

    public String getReceiver_user_id() {
        return receiver_user_id;
    }
}
