/*
 * Keeps no state: each call builds and shows a new AlertDialog, and the chosen callback runs on
 * the UI thread.
 */
package com.torrebex.support;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A question with two answers; each button closes the dialog and reports its answer.
 */
public class ConfirmationDialog {

    public void showDialog(Context context, String title, String message, String positiveText,
                           String negativeText, final CallbackOnConfirmDialog callback) {
        // With setCancelable(false), Back and outside taps do nothing, so the user can leave only
        // through a button and its callback.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> callback.onPositive())
                .setNegativeButton(negativeText, (dialog, which) -> callback.onNegative())
                .show();
    }
}
