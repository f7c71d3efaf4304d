/*
 * Broadcast receiver that turns each connectivity broadcast it is registered for into an app-local
 * broadcast, with action NETWORK_AVAILABLE_ACTION and a boolean IS_NETWORK_AVAILABLE extra.
 */
package com.torrebex.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    public static final String IS_NETWORK_AVAILABLE = "isNetworkAvailable";
    public static final String NETWORK_AVAILABLE_ACTION = "com.emro.NetworkAvailable";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The incoming intent's own contents are ignored. State is recomputed from
        // ConnectivityManager each time, so every event re-sends the current status.
        Intent networkStateIntent = new Intent(NETWORK_AVAILABLE_ACTION);
        networkStateIntent.putExtra(IS_NETWORK_AVAILABLE, isConnectedToInternet(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(networkStateIntent);
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * context, a missing active network or any exception all yield false.
     */
    private boolean isConnectedToInternet(Context context) {
        boolean isInternetConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                isInternetConnected = (activeNetwork != null && activeNetwork.isConnected());
            } catch (Exception e) {
                Log.e(NetworkStateChangeReceiver.class.getName(), e.getMessage());
            }
        }
        return isInternetConnected;
    }

}
