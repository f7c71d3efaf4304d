/*
 * Adds a list of ResponsePostPropertySetValue entries named feature to what CommonResponse holds.
 * The list stays null until something sets it.
 */
package com.torrebex.addproperty;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseFeatureCategory extends CommonResponse {

    ArrayList<ResponsePostPropertySetValue> feature;

    public ArrayList<ResponsePostPropertySetValue> getFeature() {
        return feature;
    }

    public void setFeature(ArrayList<ResponsePostPropertySetValue> feature) {
        this.feature = feature;
    }
}
