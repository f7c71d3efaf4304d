/*
 * Declares a single callback, onMapTouch, with no arguments or result.
 */
package com.torrebex.propertydetail;

public interface CallbackOnPropertyFragment {
    void onMapTouch();
}
