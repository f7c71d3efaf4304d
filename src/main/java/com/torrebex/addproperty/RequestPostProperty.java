/*
 * Collects the values of one property post into a single object, with every scalar value stored as
 * a String whatever it holds. Nothing here parses, trims or validates a value, so any format rules
 * belong to the code that fills or reads it. Getters and setters pass values and list references
 * through unchanged. A list taken from a getter is the very list this object holds, and edits to
 * it show up here. Two lists carry the multi-valued parts: image entries and
 * ResponsePostPropertySetValue entries.
 */
package com.torrebex.addproperty;

import java.util.ArrayList;

/**
 * Holds every value of a property post as a flat set of strings plus two lists. Each string starts
 * as "", so an untouched field reads as empty rather than null. Only a setter given null can make
 * it null. Fields are package-private, so classes in com.torrebex.addproperty can write them
 * without going through the setters.
 */
public class RequestPostProperty {

    String i_am_as = "";

    String property_for = "";
    String property_type = "";
    String property_title = "";
    String contact_name = "";
    String contact_phone = "";
    String state_id = "";
    String city_id = "";
    String locality = "";
    /**
     * loc_lat and loc_long are text. A reader that needs numbers must parse them and handle the ""
     * default first, because Double.parseDouble("") throws NumberFormatException.
     */
    String loc_lat = "";
    String loc_long = "";
    String possession_status = "";
    String furnished_status = "";
    String details = "";
    String expected_total = "";
    String amenities = "";
    String location_advantage = "";
    String subcategory = "";
    String feature = "";
    String total_area = "";
    /**
     * These counts are text as well. Integer.parseInt("") throws NumberFormatException, so code
     * that reads them as numbers must treat the empty default as unset before parsing.
     */
    String no_of_bedroom = "";
    String no_of_bathroom = "";
    String no_of_balcony = "";
    String total_floor = "";
    String floor_no = "";
    String flooring = "";
    String facing = "";
    String housing = "";
    String possession_status_details = "";
    String broker_response = "";
    /**
     * area_1 to area_6 are six independent slots, each with its own getter and setter. Nothing
     * here relates them to total_area or area_unit.
     */
    String area_1 = "";
    String area_2 = "";
    String area_3 = "";
    String area_4 = "";
    String area_5 = "";
    String area_6 = "";
    /**
     * other_charges and maintenance_charge are kept apart from expected_total. No total is derived
     * here, so changing one leaves the others as they were.
     */
    String other_charges = "";
    String maintenance_charge = "";
    String maintenance_type = "";
    /**
     * price_in_area_unit is stored as given and is never computed from expected_total and
     * total_area. A caller that changes either of those must set this one again itself if it
     * should follow.
     */
    String price_in_area_unit = "";
    String youtube_video = "";
    /**
     * area_unit and area_unit_name are separate strings. Setting one does not change the other, so
     * a caller that changes the unit must set both.
     */
    String area_unit = "";
    String area_unit_name = "";
    String possession_date = "";
    String property_age = "";
    String floor_allowed_for_constructions = "";
    String no_of_open_sides = "";
    String width_of_the_road = "";
    /**
     * cover_image_no is text, and nothing here ties it to the number of entries in
     * requestPostPropertyImages.
     */
    String cover_image_no = "";
    String ownership = "";
    String pantry = "";
    String corner_shop = "";
    String is_main_road_facing = "";
    String boundary_wall_made = "";
    String any_construction_done = "";


    /**
     * Starts as an empty list rather than null, so a caller can add entries without calling a
     * setter first. setRequestPostPropertyImages(null) would replace it with null.
     */
    ArrayList<RequestPostPropertyImage> requestPostPropertyImages = new ArrayList<>();
    /**
     * Same empty-list default as the image list. ResponseFeatureCategory.feature uses the same
     * element type.
     */
    ArrayList<ResponsePostPropertySetValue> measurmentData = new ArrayList<>();

    /**
     * Returns the held list itself, not a copy. Adds and removes by the caller therefore change
     * this object.
     */
    public ArrayList<RequestPostPropertyImage> getRequestPostPropertyImages() {
        return requestPostPropertyImages;
    }

    /**
     * Stores the given reference as is and accepts null. Changes the caller later makes to that
     * list are seen through this object too.
     */
    public void setRequestPostPropertyImages(ArrayList<RequestPostPropertyImage> requestPostPropertyImages) {
        this.requestPostPropertyImages = requestPostPropertyImages;
    }

    /**
     * Each getter in this class returns the field's current value. Each setter stores its argument
     * unchanged, with no trimming, validation or null check.
     */
    public String getI_am_as() {
        return i_am_as;
    }

    public void setI_am_as(String i_am_as) {
        this.i_am_as = i_am_as;
    }

    public String getProperty_for() {
        return property_for;
    }

    public void setProperty_for(String property_for) {
        this.property_for = property_for;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public String getProperty_title() {
        return property_title;
    }

    public void setProperty_title(String property_title) {
        this.property_title = property_title;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getLoc_lat() {
        return loc_lat;
    }

    public void setLoc_lat(String loc_lat) {
        this.loc_lat = loc_lat;
    }

    public String getLoc_long() {
        return loc_long;
    }

    public void setLoc_long(String loc_long) {
        this.loc_long = loc_long;
    }

    public String getPossession_status() {
        return possession_status;
    }

    public void setPossession_status(String possession_status) {
        this.possession_status = possession_status;
    }

    public String getFurnished_status() {
        return furnished_status;
    }

    public void setFurnished_status(String furnished_status) {
        this.furnished_status = furnished_status;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getExpected_total() {
        return expected_total;
    }

    public void setExpected_total(String expected_total) {
        this.expected_total = expected_total;
    }

    public String getAmenities() {
        return amenities;
    }

    public void setAmenities(String amenities) {
        this.amenities = amenities;
    }

    public String getLocation_advantage() {
        return location_advantage;
    }

    public void setLocation_advantage(String location_advantage) {
        this.location_advantage = location_advantage;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getTotal_area() {
        return total_area;
    }

    public void setTotal_area(String total_area) {
        this.total_area = total_area;
    }

    public String getNo_of_bedroom() {
        return no_of_bedroom;
    }

    public void setNo_of_bedroom(String no_of_bedroom) {
        this.no_of_bedroom = no_of_bedroom;
    }

    public String getNo_of_bathroom() {
        return no_of_bathroom;
    }

    public void setNo_of_bathroom(String no_of_bathroom) {
        this.no_of_bathroom = no_of_bathroom;
    }

    public String getNo_of_balcony() {
        return no_of_balcony;
    }

    public void setNo_of_balcony(String no_of_balcony) {
        this.no_of_balcony = no_of_balcony;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public String getFloor_no() {
        return floor_no;
    }

    public void setFloor_no(String floor_no) {
        this.floor_no = floor_no;
    }

    public String getFlooring() {
        return flooring;
    }

    public void setFlooring(String flooring) {
        this.flooring = flooring;
    }

    public String getFacing() {
        return facing;
    }

    public void setFacing(String facing) {
        this.facing = facing;
    }

    public String getHousing() {
        return housing;
    }

    public void setHousing(String housing) {
        this.housing = housing;
    }

    public String getPossession_status_details() {
        return possession_status_details;
    }

    public void setPossession_status_details(String possession_status_details) {
        this.possession_status_details = possession_status_details;
    }

    public String getBroker_response() {
        return broker_response;
    }

    public void setBroker_response(String broker_response) {
        this.broker_response = broker_response;
    }

    public String getArea_1() {
        return area_1;
    }

    public void setArea_1(String area_1) {
        this.area_1 = area_1;
    }

    public String getArea_2() {
        return area_2;
    }

    public void setArea_2(String area_2) {
        this.area_2 = area_2;
    }

    public String getArea_3() {
        return area_3;
    }

    public void setArea_3(String area_3) {
        this.area_3 = area_3;
    }

    public String getArea_4() {
        return area_4;
    }

    public void setArea_4(String area_4) {
        this.area_4 = area_4;
    }

    public String getArea_5() {
        return area_5;
    }

    public void setArea_5(String area_5) {
        this.area_5 = area_5;
    }

    public String getArea_6() {
        return area_6;
    }

    public void setArea_6(String area_6) {
        this.area_6 = area_6;
    }

    public String getOther_charges() {
        return other_charges;
    }

    public void setOther_charges(String other_charges) {
        this.other_charges = other_charges;
    }

    public String getMaintenance_charge() {
        return maintenance_charge;
    }

    public void setMaintenance_charge(String maintenance_charge) {
        this.maintenance_charge = maintenance_charge;
    }

    public String getMaintenance_type() {
        return maintenance_type;
    }

    public void setMaintenance_type(String maintenance_type) {
        this.maintenance_type = maintenance_type;
    }

    public String getPrice_in_area_unit() {
        return price_in_area_unit;
    }

    public void setPrice_in_area_unit(String price_in_area_unit) {
        this.price_in_area_unit = price_in_area_unit;
    }

    /**
     * Returns the live list, just as getRequestPostPropertyImages does, so the caller and this
     * object share it.
     */
    public ArrayList<ResponsePostPropertySetValue> getMeasurmentData() {
        return measurmentData;
    }

    /**
     * Keeps the caller's reference. After setMeasurmentData(null), getMeasurmentData returns null
     * instead of the initial empty list.
     */
    public void setMeasurmentData(ArrayList<ResponsePostPropertySetValue> measurmentData) {
        this.measurmentData = measurmentData;
    }

    public String getYoutube_video() {
        return youtube_video;
    }

    public void setYoutube_video(String youtube_video) {
        this.youtube_video = youtube_video;
    }

    public String getArea_unit() {
        return area_unit;
    }

    public void setArea_unit(String area_unit) {
        this.area_unit = area_unit;
    }

    public String getCover_image_no() {
        return cover_image_no;
    }

    public void setCover_image_no(String cover_image_no) {
        this.cover_image_no = cover_image_no;
    }

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public String getPantry() {
        return pantry;
    }

    public void setPantry(String pantry) {
        this.pantry = pantry;
    }

    public String getCorner_shop() {
        return corner_shop;
    }

    public void setCorner_shop(String corner_shop) {
        this.corner_shop = corner_shop;
    }

    public String getIs_main_road_facing() {
        return is_main_road_facing;
    }

    public void setIs_main_road_facing(String is_main_road_facing) {
        this.is_main_road_facing = is_main_road_facing;
    }

    public String getBoundary_wall_made() {
        return boundary_wall_made;
    }

    public void setBoundary_wall_made(String boundary_wall_made) {
        this.boundary_wall_made = boundary_wall_made;
    }

    public String getAny_construction_done() {
        return any_construction_done;
    }

    public void setAny_construction_done(String any_construction_done) {
        this.any_construction_done = any_construction_done;
    }

    public String getFloor_allowed_for_constructions() {
        return floor_allowed_for_constructions;
    }

    public void setFloor_allowed_for_constructions(String floor_allowed_for_constructions) {
        this.floor_allowed_for_constructions = floor_allowed_for_constructions;
    }

    public String getNo_of_open_sides() {
        return no_of_open_sides;
    }

    public void setNo_of_open_sides(String no_of_open_sides) {
        this.no_of_open_sides = no_of_open_sides;
    }

    public String getWidth_of_the_road() {
        return width_of_the_road;
    }

    public void setWidth_of_the_road(String width_of_the_road) {
        this.width_of_the_road = width_of_the_road;
    }

    public String getPossession_date() {
        return possession_date;
    }

    public void setPossession_date(String possession_date) {
        this.possession_date = possession_date;
    }

    public String getProperty_age() {
        return property_age;
    }

    public void setProperty_age(String property_age) {
        this.property_age = property_age;
    }

    public String getArea_unit_name() {
        return area_unit_name;
    }

    public void setArea_unit_name(String area_unit_name) {
        this.area_unit_name = area_unit_name;
    }
}
