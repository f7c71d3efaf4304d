package com.torrebex.volley;

import java.io.Serializable;

/**
 * The fields every server reply carries: the result code ("200" done, "201" refused with a
 * message, "202" nothing found, "204" session over) and the message to show.
 */
public class CommonResponse implements Serializable {

    String responsecode;
    String status;

    public String getResponsecode() {
        return responsecode;
    }

    public String getStatus() {
        return status;
    }
}
