/*
 * Declares one no-argument callback, refreshData, for implementers to run when notified.
 */
package com.torrebex.property.model;

public interface CallbackOnRefresh {
    void refreshData();
}
