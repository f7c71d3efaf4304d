/*
 * Gson model for the sentbox reply: CommonResponse's code and status plus the sent message list,
 * null when absent, which FragmentSentbox checks before use.
 */
package com.torrebex.inbox;

import com.torrebex.manageadd.ResponseAddMessageData;
import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseSentbox extends CommonResponse {
    ArrayList<ResponseAddMessageData> sentbox_message;

    public ArrayList<ResponseAddMessageData> getSentbox_message() {
        return sentbox_message;
    }

    public void setSentbox_message(ArrayList<ResponseAddMessageData> sentbox_message) {
        this.sentbox_message = sentbox_message;
    }
}
