/*
 * Sets up app-wide shared objects at process start and keeps the server's copy of this device's
 * FCM token current for the logged-in user. onCreate stores the instance in a static field first,
 * because getPref and the image loader build on it as their Context. It then fills preferences
 * with the device id and the app version. saveCurrentPackageId runs before updateFcmId so a
 * version change can raise the "isfcmneed_update" flag that updateFcmId reads. updateFcmId decides
 * whether to send, updateToken posts the token, and a success response records what the server
 * holds. A local "fcmidrefresh" broadcast triggers the same path again.
 */
package com.torrebex.basic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.torrebex.utils.Pref;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields are usable only after onCreate has run, since several are filled or depend on
 * the instance set there.
 */
public class Appcontroller extends MultiDexApplication {

    /**
     * Holds the token that updateFcmId last read or fetched.
     */
    private static String fcmId;
    public static DisplayImageOptions options;
    /**
     * Obtained when the class loads, but only usable after initializeImageLoader calls init.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    public static VolleySingleton volleySingleton;
    private static Pref pref;
    private static Appcontroller appcontroller;
    private static Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because a Pref created before this assignment would receive a null
        // context.
        appcontroller = this;
        VolleySingleton.getInstance();
        pref = getPref();
        saveDeviceId();
        getGsonObject();
        saveCurrentPackageId();
        saveDeviceId();
        initializeImageLoader();
        updateFcmId();

        // Only in-process broadcasts with the "fcmidrefresh" action reach this receiver; each one
        // re-runs the token sync.
        LocalBroadcastManager.getInstance(appcontroller).registerReceiver(fcmRefreshReceiver, new IntentFilter("fcmidrefresh"));
    }


    /**
     * Created lazily on the first call; it depends on appcontroller already being set.
     */
    public static Pref getPref() {
        if (pref == null) pref = new Pref(appcontroller);
        return pref;
    }

    public static Gson getGsonObject() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    /**
     * Caches in memory and on disk, applies EXIF rotation and decodes as RGB_565 (2 bytes per
     * pixel instead of 4). The post-processor returns each bitmap unchanged. These options are not
     * part of the loader's configuration; callers get them through getDisplayImageOptions.
     */
    private static void initializeImageLoader() {
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bmp) {
                        return bmp;
                    }
                }).build();

        imageLoader.init(ImageLoaderConfiguration.createDefault(appcontroller));

    }

    /**
     * Re-initialises when options is still null; both branches return the same field.
     */
    public static ImageLoader getImageLoader() {
        if (imageLoader == null || options == null) {
            initializeImageLoader();
        } else {
            return imageLoader;
        }
        return imageLoader;
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        return options;
    }

    /**
     * The stored version defaults to 0, so on first run a versionCode of 5 differs, 5 is stored
     * and a token resend is flagged. The same happens after every upgrade, even when the token is
     * unchanged.
     */
    private void saveCurrentPackageId() {
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            int oldVersion = pref.getInt("app_version", 0);
            if (oldVersion != versionCode) {
                pref.setInt("app_version", versionCode);
                pref.setBoolean("isfcmneed_update", true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, neither the version nor the flag changes.
            e.printStackTrace();
        }
    }

    /**
     * ANDROID_ID is read only while no id is stored; once saved, the same id is reused on later
     * launches. A failure stores "", so the next call tries again.
     */
    private void saveDeviceId() {
        String deviceid = pref.getString("api_deviceid", "");
        if (deviceid.equalsIgnoreCase("")) {
            try {
                String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                pref.setString("api_deviceid", android_id);
            } catch (Exception e) {
                pref.setString("api_deviceid", "");
            }
        }
    }

    /**
     * The intent's contents are ignored; any matching broadcast simply re-runs updateFcmId.
     */
    public BroadcastReceiver fcmRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateFcmId();
        }
    };

    // Sends the FCM token to the server for a logged-in user when it is new, changed or the app was updated
    public static void updateFcmId() {
        // With no stored userid, nothing is sent.
        if (pref.getString("userid", "").equals("")) {
        } else {
            String serverUpdatedFCMid = pref.getString("serverupdate", "");
            fcmId = pref.getString("fcmid", "");
            boolean isFcmNeedUpdate = pref.getBoolean("isfcmneed_update", false);
            // Sending is skipped only when a token is stored, no update is flagged and the token
            // matches the server copy, ignoring case. For example, fcmid "abc" with serverupdate
            // "abc" and the flag false returns early; after an upgrade the flag is true, so it is
            // sent again.
            if (!TextUtils.isEmpty(fcmId)) {
                if (!isFcmNeedUpdate) {
                    if (fcmId.equalsIgnoreCase(serverUpdatedFCMid))
                        return;
                }
            } else {
                try {
                    // Only asked when no token is stored; the result is cached, with null saved as
                    // "". Without a token yet nothing is sent; the token refresh broadcast calls
                    // this again once there is one.
                    fcmId = FirebaseInstanceId.getInstance().getToken();
                    pref.setString("fcmid", fcmId != null ? fcmId : "");
                    if (TextUtils.isEmpty(fcmId))
                        return;
                } catch (Exception e) {
                    return;
                }
            }

            JSONObject fcmRequestObject = new JSONObject();
            try {
                fcmRequestObject.put("token", fcmId);
                fcmRequestObject.put("type", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateToken(fcmId);
        }
    }

    /**
     * Posts the userid and token as form parameters with the common headers. Only a parsed
     * response code of "200" clears the flag and records the token as serverupdate, so later calls
     * skip sending it. A parse failure, any other code or a network error leaves the state
     * unchanged, so the next call retries.
     */
    public static void updateToken(String deiceToken)
    {
        StringRequest udateTokenRequest = new StringRequest(Request.Method.POST, "https://www.realty.example/api/users/updateToken", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    CommonResponse response_manager = getGsonObject().fromJson(response, CommonResponse.class);
                    if ((response_manager != null) && (response_manager.getResponsecode().equalsIgnoreCase("200"))) {
                        pref.setBoolean("isfcmneed_update", false);
                        pref.setString("serverupdate", deiceToken);
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {

                // The userid is read when Volley builds the request body, not when updateToken was
                // called.
                return Requestsetup.updateDeviceToken(getPref().getString("userid", ""), deiceToken);
            }
        };

        // Starts with a 6000 ms timeout and allows up to 4 retries. Each retry adds 1.5 times the
        // current timeout, giving 6000, 15000, 37500, 93750 and then 234375 ms.
        udateTokenRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(appcontroller, udateTokenRequest, "devicetoken");
    }

}
