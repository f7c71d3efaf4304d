/*
 * Holds a set of listing filter choices as plain strings. Each one is a public field and also has
 * a getter and setter pair that reads or writes it directly, with no checks. Text choices default
 * to empty strings, while the four price and area bounds default to "0". A fresh instance
 * therefore carries no nulls until a setter or a direct assignment stores one.
 */
package com.torrebex.property.model;

public class FilterData {

    /**
     * Read and written by getSortBy and setSortBy, whose names differ from the field's own.
     */
    public String sort_by = "";
    /**
     * Price and area bounds are kept as strings and start at "0" rather than empty, unlike the
     * other fields here.
     */
    public String categoryIDs = "", subCategoryIDs = "", maxPrice = "0", minPrice = "0", maxArea = "0", minArea = "0", possessionStatusID = "", roomIDs = "", facingIDs = "", bathroomIds = "", balconiesIDs = "", amenitiesIDs = "", locationalAdvantagesIDs = "", furnishedID = "";
    /**
     * The accessors for advertise_by and property_type keep the underscore names, while sold uses
     * plain getSold and setSold.
     */
    public String sold = "", advertise_by = "", property_type = "";


    /**
     * Listed first among the accessors, although it backs the last field declared on the line
     * above.
     */
    public String getFurnishedID() {
        return furnishedID;
    }

    public void setFurnishedID(String furnishedID) {
        this.furnishedID = furnishedID;
    }

    public String getSortBy() {
        return sort_by;
    }

    public void setSortBy(String sort_by) {
        this.sort_by = sort_by;
    }

    public String getCategoryIDs() {
        return categoryIDs;
    }

    public void setCategoryIDs(String categoryIDs) {
        this.categoryIDs = categoryIDs;
    }

    public String getSubCategoryIDs() {
        return subCategoryIDs;
    }

    public void setSubCategoryIDs(String subCategoryIDs) {
        this.subCategoryIDs = subCategoryIDs;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public String getMinArea() {
        return minArea;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public String getPossessionStatusID() {
        return possessionStatusID;
    }

    public void setPossessionStatusID(String possessionStatusID) {
        this.possessionStatusID = possessionStatusID;
    }

    public String getRoomIDs() {
        return roomIDs;
    }

    public void setRoomIDs(String roomIDs) {
        this.roomIDs = roomIDs;
    }

    public String getFacingIDs() {
        return facingIDs;
    }

    public void setFacingIDs(String facingIDs) {
        this.facingIDs = facingIDs;
    }

    public String getBathroomIds() {
        return bathroomIds;
    }

    public void setBathroomIds(String bathroomIds) {
        this.bathroomIds = bathroomIds;
    }

    public String getBalconiesIDs() {
        return balconiesIDs;
    }

    public void setBalconiesIDs(String balconiesIDs) {
        this.balconiesIDs = balconiesIDs;
    }

    public String getAmenitiesIDs() {
        return amenitiesIDs;
    }

    public void setAmenitiesIDs(String amenitiesIDs) {
        this.amenitiesIDs = amenitiesIDs;
    }

    public String getLocationalAdvantagesIDs() {
        return locationalAdvantagesIDs;
    }

    public void setLocationalAdvantagesIDs(String locationalAdvantagesIDs) {
        this.locationalAdvantagesIDs = locationalAdvantagesIDs;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getAdvertise_by() {
        return advertise_by;
    }

    public void setAdvertise_by(String advertise_by) {
        this.advertise_by = advertise_by;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }
}
