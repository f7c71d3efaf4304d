/*
 * Receives the outcome of a place lookup: address text with latitude and longitude as strings, or
 * an address alone.
 */
package com.torrebex.googleplace;

public interface CallbackOnPlaceAction {
    void onPlaceDetailFound(String address, String lat, String lng);
    void onPlaceAddressFound(String address);
}
