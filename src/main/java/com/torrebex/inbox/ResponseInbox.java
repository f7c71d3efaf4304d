/*
 * Gson model for the inbox reply: the response code and status come from CommonResponse, plus the
 * message list and unread count read by FragmentInbox.
 */
package com.torrebex.inbox;

import com.torrebex.manageadd.ResponseAddMessageData;
import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

//Inbox View API Integration
public class ResponseInbox extends CommonResponse {
    /**
     * Left null when the reply has no such key, which FragmentInbox checks before use.
     */
    ArrayList<ResponseAddMessageData> inbox_message;
    /**
     * Starts empty, so a reply without this key stores an empty string under "unreadmsg".
     */
    String unread_msg_count = "";

    public ArrayList<ResponseAddMessageData> getInbox_message() {
        return inbox_message;
    }

    public void setInbox_message(ArrayList<ResponseAddMessageData> inbox_message) {
        this.inbox_message = inbox_message;
    }

    public String getUnread_msg_count() {
        return unread_msg_count;
    }

    public void setUnread_msg_count(String unread_msg_count) {
        this.unread_msg_count = unread_msg_count;
    }
}
