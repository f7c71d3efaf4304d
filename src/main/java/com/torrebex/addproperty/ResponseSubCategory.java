/*
 * Carries one list of sub-category options, built from the same ResponsePostPropertySetValue
 * entries as the property form lists; the list stays null until setSubcategory stores it.
 */
package com.torrebex.addproperty;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

/**
 * Class to get response from Sub Category.
 */
public class ResponseSubCategory extends CommonResponse {
    ArrayList<ResponsePostPropertySetValue> subcategory;

    public ArrayList<ResponsePostPropertySetValue> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<ResponsePostPropertySetValue> subcategory) {
        this.subcategory = subcategory;
    }
}
