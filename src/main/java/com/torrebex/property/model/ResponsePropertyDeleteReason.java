package com.torrebex.property.model;

/**
 * One reason offered when a listing is deleted: the id sent back as reason_id and the text shown,
 * e.g. {"reason_id":"1","reason":"Sold elsewhere"}.
 */
public class ResponsePropertyDeleteReason {

    private String reason_id;
    private String reason;

    public String getReason_id() {
        return reason_id;
    }

    public String getReason() {
        return reason;
    }
}
