package com.torrebex.property.model;

import com.google.gson.annotations.SerializedName;
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

/**
 * One page of the user's own listings (My properties) with the reasons a listing can be deleted
 * for. The reasons come with every page.
 */
public class PropertyResponse extends CommonResponse {

    @SerializedName("all_property")
    private ArrayList<ResponseSearchPropertyData> allProperty;
    private ArrayList<ResponsePropertyDeleteReason> delete_reasons;

    public ArrayList<ResponseSearchPropertyData> getAllProperty() {
        return allProperty;
    }

    public ArrayList<ResponsePropertyDeleteReason> getDelete_reasons() {
        return delete_reasons;
    }
}
