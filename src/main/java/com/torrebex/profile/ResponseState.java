/*
 * Wraps the common response with the all_state list of ResponseStateData entries.
 */
package com.torrebex.profile;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseState extends CommonResponse {
    /**
     * Stays null unless it is set through the setter or filled from the response data.
     */
    ArrayList<ResponseStateData> all_state;

    public ArrayList<ResponseStateData> getAll_state() {
        return all_state;
    }

    public void setAll_state(ArrayList<ResponseStateData> all_state) {
        this.all_state = all_state;
    }
}
