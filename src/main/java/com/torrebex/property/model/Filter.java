package com.torrebex.property.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the filter options. SerializedName gives each field's JSON key. Expose only has
 * an effect when Gson is built to exclude unannotated fields.
 */
public class Filter {

    /**
     * List fields default to null, so a key absent from the JSON leaves null rather than an empty
     * list. Callers must check before iterating.
     */
    @SerializedName("sort_by")
    @Expose
    private ArrayList<SortBy> sortBy = null;
    @SerializedName("advertised_by")
    @Expose
    private ArrayList<Type> advertisedBy = null;
    @SerializedName("furnished_status")
    @Expose
    private ArrayList<Type> furnishedStatus = null;
    @SerializedName("possession_status")
    @Expose
    private ArrayList<Type> possessionStatus = null;
    /**
     * Boxed Long keeps an absent price or area as null, distinct from an explicit 0.
     */
    @SerializedName("min_price")
    @Expose
    private Long minPrice;
    @SerializedName("max_price")
    @Expose
    private Long maxPrice;
    @SerializedName("min_area")
    @Expose
    private Long minArea;
    @SerializedName("max_area")
    @Expose
    private Long maxArea;
    @SerializedName("category")
    @Expose
    private ArrayList<Category> category = null;
    @SerializedName("amenities")
    @Expose
    private ArrayList<Type> amenities = null;
    @SerializedName("location_advantages")
    @Expose
    private ArrayList<Type> locationAdvantages = null;
    @SerializedName("no_of_room")
    @Expose
    private ArrayList<Type> rooms = null;
    @SerializedName("no_of_bathrooms")
    @Expose
    private ArrayList<Type> bathrooms = null;
    @SerializedName("no_of_balconies")
    @Expose
    private ArrayList<Type> balconies = null;
    @SerializedName("facing")
    @Expose
    private ArrayList<Type> facing = null;


    /**
     * @return The sortBy
     */
    public ArrayList<SortBy> getSortBy() {
        // Returns the stored list itself, so changes to it alter this object.
        return sortBy;
    }

    /**
     * @param sortBy The sort_by
     */
    public void setSortBy(ArrayList<SortBy> sortBy) {
        // Stores the given reference without copying; later changes by the caller show through.
        this.sortBy = sortBy;
    }


    /**
     * @return The advertisedBy
     */
    public ArrayList<Type> getAdvertisedBy() {
        return advertisedBy;
    }

    /**
     * @param advertisedBy The advertised_by
     */
    public void setAdvertisedBy(ArrayList<Type> advertisedBy) {
        this.advertisedBy = advertisedBy;
    }


    /**
     * @return The furnishedStatus
     */
    public ArrayList<Type> getFurnishedStatus() {
        return furnishedStatus;
    }

    /**
     * @param furnishedStatus The furnished_status
     */
    public void setFurnishedStatus(ArrayList<Type> furnishedStatus) {
        this.furnishedStatus = furnishedStatus;
    }


    /**
     * @return The possessionStatus
     */
    public ArrayList<Type> getPossessionStatus() {
        return possessionStatus;
    }

    /**
     * @param possessionStatus The possession_status
     */
    public void setPossessionStatus(ArrayList<Type> possessionStatus) {
        this.possessionStatus = possessionStatus;
    }


    /**
     * @return The minPrice
     */
    public Long getMinPrice() {
        return minPrice;
    }

    /**
     * @param minPrice The min_price
     */
    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }


    /**
     * @return The maxPrice
     */
    public Long getMaxPrice() {
        return maxPrice;
    }

    /**
     * @param maxPrice The max_price
     */
    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }


    /**
     * @return The minArea
     */
    public Long getMinArea() {
        return minArea;
    }

    /**
     * @param minArea The min_area
     */
    public void setMinArea(Long minArea) {
        this.minArea = minArea;
    }


    /**
     * @return The maxArea
     */
    public Long getMaxArea() {
        return maxArea;
    }

    /**
     * @param maxArea The max_area
     */
    public void setMaxArea(Long maxArea) {
        this.maxArea = maxArea;
    }


    /**
     * @return The category
     */
    public ArrayList<Category> getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(ArrayList<Category> category) {
        this.category = category;
    }


    /**
     * @return The amenities
     */
    public ArrayList<Type> getAmenities() {
        return amenities;
    }

    /**
     * @param amenities The amenities
     */
    public void setAmenities(ArrayList<Type> amenities) {
        this.amenities = amenities;
    }


    /**
     * @return The locationAdvantages
     */
    public ArrayList<Type> getLocationAdvantages() {
        return locationAdvantages;
    }

    /**
     * @param locationAdvantages The location_advantages
     */
    public void setLocationAdvantages(ArrayList<Type> locationAdvantages) {
        this.locationAdvantages = locationAdvantages;
    }


    /**
     * @return The rooms
     */
    public ArrayList<Type> getRooms() {
        return rooms;
    }

    /**
     * @param rooms The no_of_room
     */
    public void setRooms(ArrayList<Type> rooms) {
        this.rooms = rooms;
    }


    /**
     * @return The bathrooms
     */
    public ArrayList<Type> getBathrooms() {
        return bathrooms;
    }

    /**
     * @param bathrooms The no_of_bathrooms
     */
    public void setBathrooms(ArrayList<Type> bathrooms) {
        this.bathrooms = bathrooms;
    }


    /**
     * @return The balconies
     */
    public ArrayList<Type> getBalconies() {
        return balconies;
    }

    /**
     * @param balconies The no_of_balconies
     */
    public void setBalconies(ArrayList<Type> balconies) {
        this.balconies = balconies;
    }


    /**
     * @return The facing
     */
    public ArrayList<Type> getFacing() {
        return facing;
    }

    /**
     * @param facing The facing
     */
    public void setFacing(ArrayList<Type> facing) {
        this.facing = facing;
    }


}
