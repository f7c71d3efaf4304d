/*
 * Service called when the Firebase instance token changes. It stores the new token under "fcmid"
 * in Pref and sends a local "fcmidrefresh" broadcast so that listening screens can react.
 */
package com.torrebex.fcm;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.torrebex.utils.Pref;

public class FCMTokenRefresh extends FirebaseInstanceIdService {

    private static Pref prefs;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        prefs = new Pref(getApplicationContext());

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Stored before broadcasting, so receivers of "fcmidrefresh" can read the new value from
        // Pref.
        prefs.setString("fcmid", refreshedToken);
        Intent intent = new Intent("fcmidrefresh");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        Log.d("fcmid", "Refreshed token");

    }

}
