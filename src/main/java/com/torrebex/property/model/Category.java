package com.torrebex.property.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A property category of the filter options with its subcategories, e.g.
 * {"id":"1","name":"Apartments","sub_category":[{"id":"11","value":"Flat"}]}. The id is an
 * integer written as text. status is client state only: whether the category is checked.
 */
public class Category {

    private String id;
    private String name;
    private boolean status;
    @SerializedName("sub_category")
    private ArrayList<Type> subCategory;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<Type> getSubCategory() {
        return subCategory;
    }
}
