package com.torrebex.property;

/**
 * Callback with one no-argument method, onDeleteSuccess, for a listener to be told that a delete
 * succeeded.
 */
public interface CallbackOnDeleteSuccess {
    void onDeleteSuccess();
}
