/*
 * Declares a single callback, onSuccess, with no arguments or result.
 */
package com.torrebex.propertydetail;

public interface CallbackOnSendQuery {
    void onSuccess();
}
