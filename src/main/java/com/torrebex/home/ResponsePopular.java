/*
 * A response type that adds a list of ResponseSearchPropertyData items to the fields of
 * CommonResponse; the getter returns the stored list itself, which stays null until it is set.
 */
package com.torrebex.home;

import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponsePopular extends CommonResponse {

    ArrayList<ResponseSearchPropertyData> all_property;

    public ArrayList<ResponseSearchPropertyData> getAll_property() {
        return all_property;
    }

    public void setAll_property(ArrayList<ResponseSearchPropertyData> all_property) {
        this.all_property = all_property;
    }
}
