package com.torrebex.support;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A message with an OK button that the user may also cancel (Back, a tap outside or Cancel), which
 * reports onNegative.
 */
public class InformationDialogCancel {

    public void showDialog(Context context, String title, String message, final CallbackOnConfirmDialog callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> callback.onPositive())
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onNegative())
                .show();
    }
}
