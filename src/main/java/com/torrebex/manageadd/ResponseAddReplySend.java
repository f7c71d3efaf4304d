/*
 * Response body after sending a reply: new_message is the created reply, in the same type the
 * reply adapter lists and addMessage accepts.
 */
package com.torrebex.manageadd;

import com.torrebex.volley.CommonResponse;

public class ResponseAddReplySend extends CommonResponse{

    ResponseAddReplyData new_message;

    public ResponseAddReplyData getNew_message() {
        return new_message;
    }

    public void setNew_message(ResponseAddReplyData new_message) {
        this.new_message = new_message;
    }
}
