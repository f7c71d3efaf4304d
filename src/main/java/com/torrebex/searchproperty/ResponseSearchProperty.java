/*
 * Holds a property search reply on top of CommonResponse's fields. It carries the main result
 * list, a similar-property list, paging counts, a location with its coordinates, and an unread
 * message count.
 */
package com.torrebex.searchproperty;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseSearchProperty extends CommonResponse
{
    ArrayList<ResponseSearchPropertyData> all_property;
    /**
     * Unlike the other fields, this one starts as an empty string rather than null when nothing
     * sets it.
     */
    String unread_msg_count = "";
    /**
     * Counts and coordinates are kept as strings, so callers must parse them before doing
     * arithmetic with them or placing them on a map.
     */
    String total_records;
    String per_page;
    String location;
    String longitude;
    String latitude;
    /**
     * A second list of the same record type, held separately from all_property.
     */
    ArrayList<ResponseSearchPropertyData> similar_property;

    public ArrayList<ResponseSearchPropertyData> getAll_property() {
        return all_property;
    }

    public void setAll_property(ArrayList<ResponseSearchPropertyData> all_property) {
        this.all_property = all_property;
    }

    public String getTotal_records() {
        return total_records;
    }

    public void setTotal_records(String total_records) {
        this.total_records = total_records;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public ArrayList<ResponseSearchPropertyData> getSimilar_property() {
        return similar_property;
    }

    public void setSimilar_property(ArrayList<ResponseSearchPropertyData> similar_property) {
        this.similar_property = similar_property;
    }

    public String getUnread_msg_count() {
        return unread_msg_count;
    }

    public void setUnread_msg_count(String unread_msg_count) {
        this.unread_msg_count = unread_msg_count;
    }
}
