/*
 * Wraps the common response with a list of cities, each held as a ResponsePostPropertySetValue.
 */
package com.torrebex.profile;

import com.torrebex.addproperty.ResponsePostPropertySetValue;
import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseCity extends CommonResponse {
    /**
     * Stays null unless it is set through the setter or filled from the response data.
     */
    ArrayList<ResponsePostPropertySetValue> all_city;

    public ArrayList<ResponsePostPropertySetValue> getAll_city() {
        return all_city;
    }

    public void setAll_city(ArrayList<ResponsePostPropertySetValue> all_city) {
        this.all_city = all_city;
    }
}
