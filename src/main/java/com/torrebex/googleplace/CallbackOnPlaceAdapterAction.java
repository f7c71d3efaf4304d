/*
 * Lets the suggestion adapter report which prediction row was tapped.
 */
package com.torrebex.googleplace;

public interface CallbackOnPlaceAdapterAction {
    void onPlaceAdapterItemClick(ResponsePlacesPredictions responsePlacesPredictions);
}
