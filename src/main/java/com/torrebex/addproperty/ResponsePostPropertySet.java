/*
 * Holds the option lists for a property-posting form, one list of ResponsePostPropertySetValue
 * entries per form field, plus two verification flags kept as strings. The fields cover state,
 * role, purpose, property type, housing, room and balcony counts, floors, facing, amenities, area
 * and area units, possession, maintenance, ownership, age, open sides and flooring. Every field
 * has a plain getter and setter that store and return the same list reference without copying, so
 * a caller that edits a returned list changes this object's data. Extending CommonResponse lets it
 * be handled wherever that base type is expected.
 */
package com.torrebex.addproperty;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

/**
 * Each list field starts as null and stays null until its setter runs, so code reading these lists
 * must null-check before iterating.
 */
public class ResponsePostPropertySet extends CommonResponse {
    /**
     * Fields are package-private rather than private, so other classes in com.torrebex.addproperty
     * can read or assign them directly and skip the accessors.
     */
    ArrayList<ResponsePostPropertySetValue> state;
    ArrayList<ResponsePostPropertySetValue> i_am_as;
    ArrayList<ResponsePostPropertySetValue> property_for;
    ArrayList<ResponsePostPropertySetValue> property_type;
    ArrayList<ResponsePostPropertySetValue> housing;
    /**
     * Despite the no_of naming, these hold lists of value entries rather than numbers, so a count
     * has to be read from an entry, not from the field.
     */
    ArrayList<ResponsePostPropertySetValue> no_of_bedroom;
    ArrayList<ResponsePostPropertySetValue> no_of_balcony;
    ArrayList<ResponsePostPropertySetValue> no_of_bathroom;
    ArrayList<ResponsePostPropertySetValue> furnished_status;
    /**
     * total_floor and floor_no are separate lists; nothing in this class checks that a chosen
     * floor number fits within a chosen total.
     */
    ArrayList<ResponsePostPropertySetValue> total_floor;
    ArrayList<ResponsePostPropertySetValue> floor_no;
    ArrayList<ResponsePostPropertySetValue> facing;
    ArrayList<ResponsePostPropertySetValue> location_advantage;
    ArrayList<ResponsePostPropertySetValue> amenities;
    /**
     * area and area_unit are kept apart, so pairing a size with its unit is left to whichever code
     * reads both lists.
     */
    ArrayList<ResponsePostPropertySetValue> area;
    ArrayList<ResponsePostPropertySetValue> possession_status;
    ArrayList<ResponsePostPropertySetValue> area_unit;
    ArrayList<ResponsePostPropertySetValue> maintenance_type;
    ArrayList<ResponsePostPropertySetValue> ownership;
    ArrayList<ResponsePostPropertySetValue> age_of_property;
    ArrayList<ResponsePostPropertySetValue> floor_allowed_for_constructions;
    ArrayList<ResponsePostPropertySetValue> no_of_open_sides;
    ArrayList<ResponsePostPropertySetValue> flooring;

    /**
     * Returns the stored reference itself, which is null if setState was never called or was given
     * null.
     */
    public ArrayList<ResponsePostPropertySetValue> getState() {
        return state;
    }

    /**
     * Stores the given list as-is and replaces any earlier one; passing null clears the field.
     */
    public void setState(ArrayList<ResponsePostPropertySetValue> state) {
        this.state = state;
    }

    public ArrayList<ResponsePostPropertySetValue> getI_am_as() {
        return i_am_as;
    }

    public void setI_am_as(ArrayList<ResponsePostPropertySetValue> i_am_as) {
        this.i_am_as = i_am_as;
    }

    public ArrayList<ResponsePostPropertySetValue> getProperty_for() {
        return property_for;
    }

    public void setProperty_for(ArrayList<ResponsePostPropertySetValue> property_for) {
        this.property_for = property_for;
    }

    public ArrayList<ResponsePostPropertySetValue> getProperty_type() {
        return property_type;
    }

    public void setProperty_type(ArrayList<ResponsePostPropertySetValue> property_type) {
        this.property_type = property_type;
    }

    public ArrayList<ResponsePostPropertySetValue> getHousing() {
        return housing;
    }

    public void setHousing(ArrayList<ResponsePostPropertySetValue> housing) {
        this.housing = housing;
    }

    public ArrayList<ResponsePostPropertySetValue> getNo_of_bedroom() {
        return no_of_bedroom;
    }

    public void setNo_of_bedroom(ArrayList<ResponsePostPropertySetValue> no_of_bedroom) {
        this.no_of_bedroom = no_of_bedroom;
    }

    public ArrayList<ResponsePostPropertySetValue> getNo_of_balcony() {
        return no_of_balcony;
    }

    public void setNo_of_balcony(ArrayList<ResponsePostPropertySetValue> no_of_balcony) {
        this.no_of_balcony = no_of_balcony;
    }

    public ArrayList<ResponsePostPropertySetValue> getNo_of_bathroom() {
        return no_of_bathroom;
    }

    public void setNo_of_bathroom(ArrayList<ResponsePostPropertySetValue> no_of_bathroom) {
        this.no_of_bathroom = no_of_bathroom;
    }

    public ArrayList<ResponsePostPropertySetValue> getFurnished_status() {
        return furnished_status;
    }

    public void setFurnished_status(ArrayList<ResponsePostPropertySetValue> furnished_status) {
        this.furnished_status = furnished_status;
    }

    public ArrayList<ResponsePostPropertySetValue> getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(ArrayList<ResponsePostPropertySetValue> total_floor) {
        this.total_floor = total_floor;
    }

    public ArrayList<ResponsePostPropertySetValue> getFloor_no() {
        return floor_no;
    }

    public void setFloor_no(ArrayList<ResponsePostPropertySetValue> floor_no) {
        this.floor_no = floor_no;
    }

    public ArrayList<ResponsePostPropertySetValue> getFacing() {
        return facing;
    }

    public void setFacing(ArrayList<ResponsePostPropertySetValue> facing) {
        this.facing = facing;
    }

    public ArrayList<ResponsePostPropertySetValue> getLocation_advantage() {
        return location_advantage;
    }

    public void setLocation_advantage(ArrayList<ResponsePostPropertySetValue> location_advantage) {
        this.location_advantage = location_advantage;
    }

    public ArrayList<ResponsePostPropertySetValue> getAmenities() {
        return amenities;
    }

    public void setAmenities(ArrayList<ResponsePostPropertySetValue> amenities) {
        this.amenities = amenities;
    }

    public ArrayList<ResponsePostPropertySetValue> getArea() {
        return area;
    }

    public void setArea(ArrayList<ResponsePostPropertySetValue> area) {
        this.area = area;
    }

    public ArrayList<ResponsePostPropertySetValue> getPossession_status() {
        return possession_status;
    }

    public void setPossession_status(ArrayList<ResponsePostPropertySetValue> possession_status) {
        this.possession_status = possession_status;
    }

    public ArrayList<ResponsePostPropertySetValue> getArea_unit() {
        return area_unit;
    }

    public void setArea_unit(ArrayList<ResponsePostPropertySetValue> area_unit) {
        this.area_unit = area_unit;
    }

    public ArrayList<ResponsePostPropertySetValue> getMaintenance_type() {
        return maintenance_type;
    }

    public void setMaintenance_type(ArrayList<ResponsePostPropertySetValue> maintenance_type) {
        this.maintenance_type = maintenance_type;
    }

    /**
     * Unlike the lists, these two strings start as empty strings, so reading them before any
     * setter runs gives a non-null value; a setter given null can still make them null.
     */
    String email_verified = "", mobile_verified = "";

    public String getEmail_verified() {
        return email_verified;
    }

    /**
     * No validation is applied, so any string, including null, is stored.
     */
    public void setEmail_verified(String email_verified) {
        this.email_verified = email_verified;
    }

    public String getMobile_verified() {
        return mobile_verified;
    }

    public void setMobile_verified(String mobile_verified) {
        this.mobile_verified = mobile_verified;
    }

    /**
     * The accessors from here on cover ownership, age, construction floors, open sides and
     * flooring, following the same store-and-return-reference rule as those above.
     */
    public ArrayList<ResponsePostPropertySetValue> getOwnership() {
        return ownership;
    }

    public void setOwnership(ArrayList<ResponsePostPropertySetValue> ownership) {
        this.ownership = ownership;
    }

    public ArrayList<ResponsePostPropertySetValue> getAge_of_property() {
        return age_of_property;
    }

    public void setAge_of_property(ArrayList<ResponsePostPropertySetValue> age_of_property) {
        this.age_of_property = age_of_property;
    }

    public ArrayList<ResponsePostPropertySetValue> getFloor_allowed_for_constructions() {
        return floor_allowed_for_constructions;
    }

    public void setFloor_allowed_for_constructions(ArrayList<ResponsePostPropertySetValue> floor_allowed_for_constructions) {
        this.floor_allowed_for_constructions = floor_allowed_for_constructions;
    }

    public ArrayList<ResponsePostPropertySetValue> getNo_of_open_sides() {
        return no_of_open_sides;
    }

    public void setNo_of_open_sides(ArrayList<ResponsePostPropertySetValue> no_of_open_sides) {
        this.no_of_open_sides = no_of_open_sides;
    }

    /**
     * Last accessor pair; flooring, like every list field here, is null until its setter runs.
     */
    public ArrayList<ResponsePostPropertySetValue> getFlooring() {
        return flooring;
    }

    public void setFlooring(ArrayList<ResponsePostPropertySetValue> flooring) {
        this.flooring = flooring;
    }
}
