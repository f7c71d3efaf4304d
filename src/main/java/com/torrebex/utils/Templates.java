/*
 * Static helpers shared by screens: email checks, random numbers, snackbars and dialogs,
 * connectivity and keyboard handling, map camera moves, image cropping, sharing and compact number
 * formatting. The longest path marks a property sold. markSold asks for confirmation, makeSoldOut
 * posts the request through Volley, and the reply either refreshes the caller's data, shows a
 * status message or hands off to sessionOut. sessionOut wipes stored preferences except a few keys
 * and restarts at the login screen. The only state kept is the suffix array read by coolFormat.
 */
package com.torrebex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.login.ActivityLogin;
import com.torrebex.property.model.CallbackOnRefresh;
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.ConfirmationDialog;
import com.torrebex.support.InformationDialog;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class Templates {
    /**
     * Suffixes indexed by coolFormat's iteration argument: each recursion moves one step along.
     * Starting from iteration 0, values of about 10^15 or more reach index 4 and throw
     * ArrayIndexOutOfBoundsException.
     */
    public static char[] c = {'k', 'l', 'b', 't'};


    /**
     * TextUtils.isEmpty treats null and "" alike, so both return false without reaching the
     * pattern. matches() requires the whole string to be an address, not merely contain one.
     */
    public static boolean isValidEmail(String email)
    {
        return (TextUtils.isEmpty(email) ? false : Patterns.EMAIL_ADDRESS
                .matcher(email).matches());
    }

    /**
     * nextInt(9999) yields 0 to 9998, so ids fall in 10 to 10008; each call draws independently,
     * so two calls can return the same id.
     */
    public static int getRandomNotificationId() {
        int iRandomNo = 0;
        try {
            Random myRandom = new Random();
             iRandomNo = myRandom.nextInt(9999) + 10;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRandomNo;


    }

    /**
     * Returns 0 to 8: nextInt excludes its bound, so 9 never appears, and the + 0 changes nothing.
     */
    public static int getRandomNumber(){
        int iRandomNo = 0;
        try {
        Random myRandom = new Random();
        iRandomNo = myRandom.nextInt(9) + 0;

         } catch (Exception e) {
        e.printStackTrace();}

        return iRandomNo;
    }


    /**
     * Does nothing when parentView is null or has no parent, so a call after the view is detached
     * is silently dropped. islongdisplay picks LENGTH_LONG over LENGTH_SHORT, and the text is
     * forced white, vertically centered, on the bg_snackbar_normal background.
     */
    public static void showSnackBar(Context context, String message, View parentView,
                                    boolean status, boolean islongdisplay) {
        Snackbar snackBar = null;
        if (parentView != null && parentView.getParent() != null) {
            if (islongdisplay)
                snackBar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
            else
                snackBar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT);

            View view = snackBar.getView();
            TextView message_txt = (TextView) view.findViewById(R.id.snackbar_text);
            message_txt.setTextColor(context.getResources()
                    .getColor(android.R.color.white));
            message_txt.setGravity(Gravity.CENTER_VERTICAL);

            view.setBackground(context.getResources().getDrawable(R.drawable.bg_snackbar_normal));
            view.setBackground(context.getResources().getDrawable(R.drawable.bg_snackbar_normal));
            snackBar.show();
        }
    }

    /**
     * Tries Wi-Fi first and mobile data only if Wi-Fi is not up; each must be both available and
     * connected. No other transport is consulted, so a device on any other network gets false.
     */
    public static boolean isInternetConnected(Context mContext) {
        boolean isConnected = true;
        final ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        } else {
            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                return true;
            } else {
                isConnected = false;
            }
        }
        return isConnected;
    }


    /**
     * Relies on v's window token, so v must be attached to a window for the keyboard to close;
     * flag 0 hides it with no HIDE_IMPLICIT_ONLY restriction.
     */
    public static void hideKeyBoard(Context mContext, View v)
    {
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Animates rather than jumps to point, always at zoom 10, with bearing and tilt left at
     * builder defaults.
     */
    public static void pointToPosition(LatLng point , GoogleMap googleMap)
    {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(point).zoom(10).build();
         googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Removes at most one trailing comma, for example "a,b," becomes "a,b". Empty input and a lone
     * "," come back unchanged because the index test needs lastIndex > 0. Null input throws.
     */
    public static String removeComa(String input) {
        int lastIndex = input.length() - 1;
        if (lastIndex > 0 && input.charAt(lastIndex) == ',') {
            return input.substring(0, lastIndex);
        }
        return input;
    }

    /**
     * Dividing (long) n by 100, then by 10.0, keeps one decimal of n / 1000. For 1,500,000 at
     * iteration 0, d is 1500.0, not below 1000, so it recurses with iteration 1, where d is 1.5,
     * neither round nor above 9.99, giving "1.5" plus c[1]. For 12,500, d is 12.5, above 9.99, so
     * it is cut to "12" plus c[0]. Inputs below 1000 still get c[0]: 500 gives "0.5" plus c[0].
     */
    public static String coolFormat(double n, int iteration) {
        double d = ((long) n / 100) / 10.0;
        boolean isRound = (d * 10) % 10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        return (d < 1000? //this determines the class, i.e. 'k', 'l' etc
                ((d > 99.9 || isRound || (!isRound && d > 9.99)? //this decides whether to trim the decimals
                        (int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
                ) + "" + c[iteration])
                : coolFormat(d, iteration+1));



    }



    public static void resultDialog(Context mContext, String message)
    {
        final Dialog forgotPassResultDialog = new Dialog(mContext);
        // The no-title feature must be requested before setContentView; Android throws once
        // content has been added.
        forgotPassResultDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        forgotPassResultDialog.setContentView(R.layout.dialog_forgotpassword_result);
         forgotPassResultDialog.show();
        Button okBtn=(Button)forgotPassResultDialog.findViewById(R.id.forgotpassresult_okBtn);
        TextView forgotMessageTv=(TextView)forgotPassResultDialog.findViewById(R.id.forgotpassresult_messageTv);
        forgotMessageTv.setText(message);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassResultDialog.dismiss();
            }
        });

    }

    /**
     * Sends url as plain text through a system chooser with a fixed subject; any exception is
     * printed and swallowed, so the caller gets no failure signal.
     */
    public static void socialShare(Context context,String url)
    {
        try
        {   Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Realty Infinite");
            share.putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only Yes leads to the network call, and the callback passes every argument on to makeSoldOut
     * unchanged.
     */
    public static void markSold(int position,Context context, RelativeLayout loader,
                                VolleySingleton volleySingleton,CallbackOnRefresh callbackOnRefresh,
                                ArrayList<ResponseSearchPropertyData> propertyList)
    {
        ConfirmationDialog confirmationDialog=new ConfirmationDialog();
        confirmationDialog.showDialog(context, "Sold Out", "Are you sure", "Yes", "No",
                new CallbackOnConfirmDialog() {
                    @Override
                    public void onPositive() {
                        makeSoldOut(position,context,loader,volleySingleton,callbackOnRefresh,propertyList);
                    }

                    @Override
                    public void onNegative() {
                        // do nothing
                    }
                });
    }

    /**
     * Without Wi-Fi or mobile data, this only shows a toast and sends nothing. Otherwise the
     * loader stays visible until one of the two listeners hides it.
     */
    public static void makeSoldOut(int pos,final Context context, final RelativeLayout loader,
                                   final VolleySingleton volleySingleton,final CallbackOnRefresh callbackOnRefresh,
                                   final ArrayList<ResponseSearchPropertyData> propertyList)
    {
        if (!isInternetConnected(context)) {
            Toast.makeText(context,context.getString(R.string.internet_noconnnection),Toast.LENGTH_LONG).show();
        } else {
            try {
                loader.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
            StringRequest makesoldRequest = new StringRequest(Request.Method.POST, "https://www.homes-portal.example/api/users/markassold",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                // responsecode is compared as text. A null parse skips all
                                // messages, and any exception does the same, yet the loader is
                                // still hidden by the separate try that follows.
                                CommonResponse commonResponse=Appcontroller.getGsonObject().fromJson(response,CommonResponse.class);
                                if (commonResponse != null) {
                                    // 200 refreshes the caller's data before showing the status,
                                    // and 201 shows the status only. 204 is treated as an expired
                                    // session and needs context to be an Activity for the cast.
                                    if (commonResponse.getResponsecode().equalsIgnoreCase("200")) {

                                        callbackOnRefresh.refreshData();
                                        showSnackBar(context, commonResponse.getStatus(), loader, false, false);

                                    } else if (commonResponse.getResponsecode().equalsIgnoreCase("201")) {
                                        showSnackBar(context, commonResponse.getStatus(), loader, false, false);
                                    }  else if (commonResponse.getResponsecode().equalsIgnoreCase("204")) {

                                        sessionOut((Activity)context,commonResponse.getStatus());
                                    } else {

                                        showSnackBar(context, context.getString(R.string.somethingwrong),
                                                loader, false, false);
                                    }
                                }

                            } catch(Exception e) {
                            }
                            try {
                                loader.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        loader.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }

                    try {
                        // Only timeouts and lost connections get a toast; every other VolleyError
                        // just hides the loader.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context,context.getString(R.string.internet_timeout),Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return VolleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // getParams runs when Volley builds the body, so pos is read from propertyList
                    // at send time, not when makeSoldOut was called.
                    return Requestsetup.markSold(Appcontroller.getPref().getString("userid", ""),
                            propertyList.get(pos).getProperty_id());
                }
            };
            // Volley grows the timeout by itself times 1.5 after each failure. With 4 retries, the
            // five attempts wait 6000, 15000, 37500, 93750 and 234375 ms, about 6.4 minutes in the
            // worst case before onErrorResponse runs.
            makesoldRequest.setRetryPolicy(new DefaultRetryPolicy
                    (6000,
                            4,
                            1.5f));
            VolleySingleton.getInstance().addToRequestQueue(context,makesoldRequest, "soldout");

        }

    }

    /**
     * Launches the crop screen for a result with guidelines shown and the anspectX:anspectY ratio
     * locked, so the cropped image returns through the activity's onActivityResult.
     */
    public static void cropImage(Activity activity, int anspectX, int anspectY)
    {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(anspectX, anspectY)
                .setFixAspectRatio(true)
                .start(activity);
    }

    /**
     * The logout work runs only when the user confirms; the negative callback does nothing.
     */
    public static void sessionOut(Activity activity, String message)
    {
        InformationDialog informationDialog=new InformationDialog();
        informationDialog.showDialog(activity, "Message!", message, new CallbackOnConfirmDialog() {
            @Override
            public void onPositive() {
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                // fcmid and api_deviceid are read before the default preferences are cleared and
                // written back afterward, so they survive the logout together with isfirstentry
                // set to false.
                String fcmId = Appcontroller.getPref().
                        getString("fcmid", "");
                String devieid =Appcontroller.getPref().
                        getString("api_deviceid", "");
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                // commit() writes synchronously, so the clear is finished before the kept keys are
                // stored again.
                editor.commit();
                Appcontroller.getPref().setString("fcmid", fcmId);
                Appcontroller.getPref().setString("api_deviceid", devieid);
                Appcontroller.getPref().setBoolean("isfirstentry", false);
                Intent loginIntent
                        = new Intent(new Intent(activity, ActivityLogin.class));
                activity.startActivity(loginIntent);
                activity.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                // finishAffinity closes this activity and those below it in the same task, so Back
                // from the login screen cannot return to signed-in screens.
                activity.finishAffinity();
            }

            @Override
            public void onNegative() {

            }
        });
    }



}
