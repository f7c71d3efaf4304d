package com.torrebex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.torrebex.basic.Appcontroller;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: typing into a screen's fields, its messages, and calls made outside the app. */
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

    /** A GET (form null) or form POST to the server, the way a browser or another client would make it; the body. */
    String fetch(String pathOrUrl, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(pathOrUrl.startsWith("http") ? pathOrUrl : server.url() + pathOrUrl).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            for (int b; (b = in.read()) >= 0; ) body.write(b);
        }
        return body.toString("UTF-8");
    }
}
