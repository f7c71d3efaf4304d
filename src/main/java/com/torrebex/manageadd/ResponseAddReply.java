/*
 * Response body for one thread. message_details holds the replies that the reply adapter lists,
 * and parent_message_details holds the message they answer, on top of the CommonResponse fields.
 */
package com.torrebex.manageadd;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseAddReply extends CommonResponse{

    ArrayList<ResponseAddReplyData> message_details;

    /**
     * Uses the message-entry type, not the reply type, for the thread's parent message.
     */
    ResponseAddMessageData parent_message_details;

    public ArrayList<ResponseAddReplyData> getMessage_details() {
        return message_details;
    }

    public void setMessage_details(ArrayList<ResponseAddReplyData> message_details) {
        this.message_details = message_details;
    }

    public ResponseAddMessageData getParent_message_details() {
        return parent_message_details;
    }

    public void setParent_message_details(ResponseAddMessageData parent_message_details) {
        this.parent_message_details = parent_message_details;
    }
}
