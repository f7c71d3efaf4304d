/*
 * Response body for the message list: the shared CommonResponse fields plus message_list, whose
 * entries the message adapter shows.
 */
package com.torrebex.manageadd;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseAddMessage extends CommonResponse{

    ArrayList<ResponseAddMessageData> message_list;

    public ArrayList<ResponseAddMessageData> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(ArrayList<ResponseAddMessageData> message_list) {
        this.message_list = message_list;
    }
}
