/*
 * Has no logic of its own: Gson sets each field from the key of the same name, each getter hands
 * the field back unchanged, and a key missing from a reply leaves null. Because the class is
 * Serializable, every field type must be serializable too. String, String[], ArrayList and
 * ResponseSearchPropertyAreaData all are, and a new field of any other type would make passing a
 * listing in a Bundle or Intent fail.
 */
package com.torrebex.searchproperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One property listing as the server sends it in search results, similar listings, the detail
 * reply and My properties. Field names are the JSON keys. Every value is a string except the image
 * and feature arrays and the area list. Serializable because it travels in Bundles and Intents.
 */
public class ResponseSearchPropertyData implements Serializable {
    /**
     * Like every id here, this is kept as text, so pass it on as is rather than parsing it.
     */
    String property_id;
    String user_id;
    String title;
    String category_name;
    String subcategory_name;
    String property_type;
    String details;
    String locality;
    /**
     * Price and the amounts below are strings, so sorting or summing them needs parsing first, and
     * parsing fails on null, on empty text or on formatted text such as "1,200".
     */
    String price;
    String room;
    String bathroom;
    String kitchen;
    String balcony;
    String image;
    /**
     * These are extra images besides image. The array stays null when the key is missing, so check
     * it before looping.
     */
    String[] other_image_arr;
    /**
     * These flags are strings, so test them by comparing text, not as booleans.
     */
    String featured_list;
    String sold_out;
    String veryfied;
    String volume;
    String size_unit;
    String facing;
    /**
     * Both coordinates are strings, and Double.parseDouble throws on null and on empty text, so
     * check them before building a map position.
     */
    String loc_lat;
    String loc_long;
    String contact_name;
    String contact_phone;
    String property_owner;
    String housing;
    /**
     * yt_video and weblink are passed on as strings, and nothing here checks that they are well
     * formed.
     */
    String yt_video;
    String weblink;
    /**
     * Each entry pairs an area kind with its size. The list is null, not empty, when the reply has
     * no area_size key.
     */
    ArrayList<ResponseSearchPropertyAreaData> area_size;
    String expected_total;
    String price_in;
    String price_in_value;
    String other_charges;
    String maintenance_charge;
    String maintenance_type;
    /**
     * Both arrays follow the same rule as other_image_arr: they are null when missing and keep the
     * order they were sent in.
     */
    String[] amenities_arr;
    String[] location_advantage_arr;
    String furnished;
    String floor_no;
    String total_floor;
    String flooring;
    String possession_status;
    String property_age;
    String possession_date;
    String ownership;
    String any_construction_done;
    String boundary_wall_made;
    String corner_shop;
    String floor_allowed_for_constructions;
    String is_main_road_facing;
    String no_of_open_sides;
    String pantry;
    String width_of_the_road;
    /**
     * The listing's state ("active" / "inactive"), not a response message.
     */
    String status;
    String delete_reason;
    /**
     * This is text as sent, and its format is not checked, so parsing it as a date needs the
     * pattern the server uses.
     */
    String expired_date;

    public String getProperty_id() {
        return property_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    public String getProperty_type() {
        return property_type;
    }

    public String getDetails() {
        return details;
    }

    public String getLocality() {
        return locality;
    }

    public String getPrice() {
        return price;
    }

    public String getRoom() {
        return room;
    }

    public String getBathroom() {
        return bathroom;
    }

    public String getKitchen() {
        return kitchen;
    }

    public String getBalcony() {
        return balcony;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the held array itself, so writing into it changes this listing.
     */
    public String[] getOther_image_arr() {
        return other_image_arr;
    }

    public String getFeatured_list() {
        return featured_list;
    }

    public String getSold_out() {
        return sold_out;
    }

    public String getVeryfied() {
        return veryfied;
    }

    public String getVolume() {
        return volume;
    }

    public String getSize_unit() {
        return size_unit;
    }

    public String getFacing() {
        return facing;
    }

    public String getLoc_lat() {
        return loc_lat;
    }

    public String getLoc_long() {
        return loc_long;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getProperty_owner() {
        return property_owner;
    }

    public String getHousing() {
        return housing;
    }

    public String getYt_video() {
        return yt_video;
    }

    public String getWeblink() {
        return weblink;
    }

    /**
     * Returns the held list itself, so adding or removing entries changes this listing.
     */
    public ArrayList<ResponseSearchPropertyAreaData> getArea_size() {
        return area_size;
    }

    public String getExpected_total() {
        return expected_total;
    }

    public String getPrice_in() {
        return price_in;
    }

    public String getPrice_in_value() {
        return price_in_value;
    }

    public String getOther_charges() {
        return other_charges;
    }

    public String getMaintenance_charge() {
        return maintenance_charge;
    }

    public String getMaintenance_type() {
        return maintenance_type;
    }

    /**
     * Like getOther_image_arr, this returns the held array, which may be null.
     */
    public String[] getAmenities_arr() {
        return amenities_arr;
    }

    public String[] getLocation_advantage_arr() {
        return location_advantage_arr;
    }

    public String getFurnished() {
        return furnished;
    }

    public String getFloor_no() {
        return floor_no;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getFlooring() {
        return flooring;
    }

    public String getPossession_status() {
        return possession_status;
    }

    public String getProperty_age() {
        return property_age;
    }

    public String getPossession_date() {
        return possession_date;
    }

    public String getOwnership() {
        return ownership;
    }

    public String getAny_construction_done() {
        return any_construction_done;
    }

    public String getBoundary_wall_made() {
        return boundary_wall_made;
    }

    public String getCorner_shop() {
        return corner_shop;
    }

    public String getFloor_allowed_for_constructions() {
        return floor_allowed_for_constructions;
    }

    public String getIs_main_road_facing() {
        return is_main_road_facing;
    }

    public String getNo_of_open_sides() {
        return no_of_open_sides;
    }

    public String getPantry() {
        return pantry;
    }

    public String getWidth_of_the_road() {
        return width_of_the_road;
    }

    public String getStatus() {
        return status;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public String getExpired_date() {
        return expired_date;
    }
}
