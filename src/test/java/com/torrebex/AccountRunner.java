package com.torrebex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.torrebex.basic.Appcontroller;

import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: typing into a screen's fields and its messages. */
abstract class AccountRunner extends AppRunner {

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Waits (letting time pass, so a snackbar can replace the one before) until the screen shows the message. */
    static void shows(Activity activity, String message) {
        waitFor("\"" + message + "\"", () -> {
            idleFor(200);
            return text(activity).contains(message);
        });
    }

    /** Waits until an app dialog (title and message) shows this text; returns it. */
    static Dialog dialogWith(String text) {
        Dialog[] d = new Dialog[1];
        waitFor("a dialog with \"" + text + "\"", () -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && text(d[0].getWindow().getDecorView()).contains(text));
        return d[0];
    }

    /** Presses a dialog's positive button, and lets its answer run. */
    static void ok(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
    }

    static String pref(String key) {
        return Appcontroller.getPref().getString(key, "");
    }
}
