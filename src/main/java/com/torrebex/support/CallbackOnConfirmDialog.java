package com.torrebex.support;

/**
 * The choice made in a ConfirmationDialog or InformationDialog.
 */
public interface CallbackOnConfirmDialog {

    void onPositive();

    void onNegative();
}
