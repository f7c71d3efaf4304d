package com.torrebex.manageadd;

/**
 * One query about a listing, as a row of the ad-replies, inbox and sent lists and as the header of
 * a reply thread: a thread message with the ids of its thread. Serializable (through its base)
 * because it travels to ActivityManageAddReply under "messagedata". receiver_user_id is the other
 * party of the thread, the one a reply goes to.
 */
public class ResponseAddMessageData extends ResponseAddReplyData {

    String query_id;
    String property_id;
    String receiver_user_id;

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
