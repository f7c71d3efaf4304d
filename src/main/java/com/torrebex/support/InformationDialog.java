package com.torrebex.support;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A message with one OK button. It can't be dismissed otherwise, since the callers go on in
 * onPositive (close the screen, open login).
 */
public class InformationDialog {

    public void showDialog(Context context, String title, String message, final CallbackOnConfirmDialog callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> callback.onPositive())
                .show();
    }
}
