/*
 * Runs the home screen of a property listings app. It finds the user's location, loads popular
 * listings and then spotlight listings from the server, and hosts a guillotine-style side menu for
 * navigation, login and logout. onCreate binds views, builds the menu in manageView and starts
 * getLocation. Whichever location outcome comes first calls popularProperty: a fused fix, the
 * 60-second poll timeout, a denied permission or a refused settings check. The popular response
 * then calls spotlightProperty. The location field is shared by all these paths and by the request
 * parameters, and only the first non-null fix is kept.
 */
package com.torrebex.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torrebex.R;
import com.torrebex.addproperty.ActivityPostProperty;
import com.torrebex.basic.ActivityAboutUs;
import com.torrebex.basic.ActivityFaq;
import com.torrebex.basic.ActivityPrivacyPolicy;
import com.torrebex.basic.ActivityTermsCondition;
import com.torrebex.basic.ActivityTestimonials;
import com.torrebex.basic.Appcontroller;
import com.torrebex.contactus.ActivityContactUs;
import com.torrebex.inbox.ActivityInbox;
import com.torrebex.login.ActivityLogin;
import com.torrebex.managealert.ActivityManageAlert;
import com.torrebex.news.ActivityNews;
import com.torrebex.profile.ActivityProfile;
import com.torrebex.property.ActivityMyProperty;
import com.torrebex.requestcallback.ActivityRequestCallback;
import com.torrebex.searchproperty.ActivitySearch;
import com.torrebex.searchproperty.ResponseSearchProperty;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.ConfirmationDialog;
import com.torrebex.utils.PermissionHelper;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;
import com.yalantis.guillotine.animation.GuillotineAnimation;

import java.util.Map;

/**
 * Registers itself as the click listener for every clickable view it wires up, so onClick tells
 * them apart by view id.
 */
public class ActivityHome extends AppCompatActivity implements View.OnClickListener {


    /**
     * Shown only when the popular request fails with a timeout or no connection, and hidden at the
     * start of every popularProperty call. Its retry text restarts the whole
     * popular-then-spotlight chain.
     */
    @BindView(R.id.home_noconnectionView)
    RelativeLayout noContentView;
    @BindView(R.id.home_mainParent)
    RelativeLayout mainParent;
    @BindView(R.id.home_menuParent)
    RelativeLayout menuParent;
    /**
     * Besides showing popular listings, this list is the anchor view for every snackbar on this
     * screen, including the ones for spotlight, logout and login prompts.
     */
    @BindView(R.id.home_popularList)
    RecyclerView popularList;
    @BindView(R.id.home_spostlightList)
    RecyclerView spotlightList;
    /**
     * Full-screen loader shown while the logout request runs; it is also handed to both listing
     * adapters.
     */
    @BindView(R.id.home_mainProgress)
    RelativeLayout mainProgress;
    @BindView(R.id.home_popularProgress)
    RelativeLayout popularProgress;
    @BindView(R.id.home_spotlightProgress)
    RelativeLayout spotlightProgress;
    @BindView(R.id.home_headerParent)
    RelativeLayout headerParent;
    @BindView(R.id.home_searchParent)
    LinearLayout searchParent;
    @BindView(R.id.home_searchTv)
    TextView searchTv;
    @BindView(R.id.home_noconnectionretryTv)
    TextView retryTv;
    /**
     * Opens property posting for logged-in users; for others it shows a login prompt instead.
     */
    @BindView(R.id.tv_manage_properties)
    TextView tv_manage_properties;
    /**
     * Empty-state labels, made visible only when the matching request returns code 202 and hidden
     * again on a 200.
     */
    @BindView(R.id.home_nospotlight)
    TextView home_nospotlight;
    @BindView(R.id.home_nopopular)
    TextView home_nopopular;


    /**
     * These menu views live in the side drawer layout that manageView inflates, not in the
     * activity layout. They are therefore looked up with findViewById after the drawer is added,
     * instead of being bound by ButterKnife.
     */
    LinearLayout logoutParent, queryParent, newsParent, testimonialsParent, aboutusParent, contactusParent, termsParent,
            privacyParent, subscriptionsParent, faqParent, reqcallbackParent, myProfileParent, menu_mangealertParent, messagesParent, managePropertyParent;
    LinearLayout headView;
    /**
     * menu_querycounttv is the unread-message badge, whose visibility is set only by
     * updateMsgCount.
     */
    TextView logoutTv, userNameTv, profileLoginTv, menu_querycounttv;
    ImageView userImg, home_requestcallImg;
    RelativeLayout menu_profileview;
    RelativeLayout menu_profileviewBack;

    /**
     * Built in manageView with menuParent as the opening view; every programmatic close goes
     * through closeSideMenu.
     */
    private GuillotineAnimation guillotineAnimation;
    private boolean isGuillotineOpen;
    private Context context;
    /**
     * Set once in onCreate from whether the stored user id is non-empty. onResume does not re-read
     * it, so the menu layout and the login-gated taps keep the state from creation.
     */
    private boolean isLogedin = false;
    private VolleySingleton volleySingleton;
    /**
     * Static, so it is shared by all instances of this activity and reassigned each time
     * getLocation runs.
     */
    private static FusedLocationProviderClient fusedLocationClient;
    /**
     * Holds the first fix received and stays null until then. Every callback checks for null
     * before writing, so later fixes never replace it and the location path starts popularProperty
     * only once. Request parameters and search extras read it and send empty strings while it is
     * null.
     */
    private Location location = null;
    private boolean isReceivedLoc = false;
    /**
     * Created by setLocationCallback before any request or removal uses it; the same instance must
     * be passed to both so that removal matches the subscription.
     */
    private LocationCallback locationCallback;
    PermissionHelper permissionHelper;
    /**
     * True while a listing request is in flight. Both requests set it and clear it in their
     * success and error handlers, and a swipe refresh is ignored while it is set.
     */
    private boolean isRefreshing = false;
    SwipeRefreshLayout home_refreshlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up these flags let the layout draw under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_home);
        context = ActivityHome.this;
        if (!TextUtils.isEmpty(Appcontroller.getPref().getString("userid", ""))) {
            isLogedin = true;
        } else {
            isLogedin = false;
        }
        volleySingleton = VolleySingleton.getInstance();
        // Binding must happen before the offline snackbar, manageView and getLocation, because all
        // of them use the bound views.
        ButterKnife.bind(this);
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), popularList, false, false);
        }
        manageView();
        getLocation();
        Appcontroller.updateFcmId();
        // Local broadcasts with action msgcountbroad only trigger a re-read of the stored count,
        // so a sender has to store the new count before it broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(countReceiver, new IntentFilter("msgcountbroad"));

    }

    /**
     * Creates the client and the callback before anything else can use them, since the settings
     * check and both location callbacks call stopLocationUpadate, which needs both. When
     * permission is already held, the settings check runs at once. A later permission result
     * continues in onRequestPermissionsResult.
     */
    private void getLocation() {
        permissionHelper = new PermissionHelper(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        setLocationCallback();
        if (permissionHelper.checkLocationPermission()) {
            checkLocationSetting(false);
        }
    }


    @SuppressLint("MissingPermission")
    public void getUserCurrentLocation(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location loc) {
                            if (loc != null && location == null) {
                                location = loc;
                                stopLocationUpadate();
                                popularProperty();
                            }
                        }
                    });
        }
    }


    private void setLocationCallback() {
        // Live updates arrive here. A non-empty result while no fix is held stores its first
        // location, removes the updates and loads listings. Results that arrive after a fix is
        // held, or that are empty, are ignored.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null && locationResult.getLocations().size() > 0) {
                    if (location == null) {
                        location = locationResult.getLocations().get(0);
                        stopLocationUpadate();
                        popularProperty();
                    }
                }
            }
        };
    }

    /**
     * Called by each path that settles the location, so live updates stop once listings begin to
     * load, with or without a fix.
     */
    private void stopLocationUpadate() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Checks whether device settings can satisfy a request with a 10 s interval and a 5 s fastest
     * interval. isFromResult is true only when this runs again after the user accepted the
     * settings dialog. On success it starts three sources together: the background poll, one
     * immediate last-location query and live updates. The location == null guards make whichever
     * produces a fix first the only one that loads listings.
     */
    public void checkLocationSetting(final boolean isFromResult) {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Polls the last known location once a second for up to a minute, then loads without one
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        // loop counts one-second sleeps. With the limit of 60, the task returns
                        // after about 60 passes at most, or as soon as a pass finds location set.
                        int loop = 0;
                        do {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                // An interrupted sleep is only logged, so that pass ends early and
                                // still counts toward the 60.
                                e.printStackTrace();
                            }
                            if (location != null) {
                                return null;
                            } else {
                                // publishProgress makes onProgressUpdate run on the main thread,
                                // and the last-location query is issued from there rather than
                                // from this worker thread.
                                publishProgress();
                            }
                            loop++;

                        } while (loop != 60);
                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(Object[] values) {
                        super.onProgressUpdate(values);
                        getUserCurrentLocation(ActivityHome.this);
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        // If a fix arrived, the callback that stored it already loaded listings,
                        // so only the no-fix timeout loads here, without coordinates.
                        if (location == null) {
                            stopLocationUpadate();
                            popularProperty();
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // An immediate attempt, so a cached location can load listings before the first
                // poll tick one second later.
                getUserCurrentLocation(ActivityHome.this);
                startLocationUpdates();
            }
        });
        // The resolution dialog is offered only on the first check. After the user accepts it,
        // checkLocationSetting(true) checks again without offering it, so the dialog is offered at
        // most once per chain. Any failure that offers no dialog loads listings without
        // coordinates.
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (!isFromResult && e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Request code 1910 ties this dialog to the matching case in
                        // onActivityResult.
                        resolvable.startResolutionForResult(ActivityHome.this, 1910);
                    } catch (IntentSender.SendIntentException sendEx) {
                        popularProperty();
                    }
                } else {
                    popularProperty();
                }
            }
        });

    }

    /**
     * Uses the same 10 s and 5 s intervals as the settings check. A null Looper makes the fused
     * client deliver callbacks on the calling thread's looper, which here is the main thread
     * because this runs from a success listener bound to the activity.
     */
    public void startLocationUpdates() {
        LocationRequest mLocationRequest;
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1910:
                if (resultCode == Activity.RESULT_OK) {
                    checkLocationSetting(true);
                } else {
                    popularProperty();
                }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionHelper.TAG_LOCATION_RESULTCODE:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationSetting(false);
                } else {
                    popularProperty();
                }
                break;
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; on each broadcast it refreshes the
     * badge from the stored count.
     */
    BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateMsgCount();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(countReceiver);
    }

    /**
     * Wires up click handling, builds the side menu and adjusts it for login state. The drawer
     * layout is inflated and added to mainParent before the findViewById lookups, because the menu
     * rows exist only inside that inflated view.
     */
    private void manageView() {

        searchTv.setOnClickListener(this);
        menuParent.setOnClickListener(this);
        tv_manage_properties.setOnClickListener(this);
        retryTv.setOnClickListener(this);

        View contentHamburger = LayoutInflater.from(this).inflate(R.layout.menu_sidedrawer, null);
        mainParent.addView(contentHamburger);
        // menuParent is the view that opens the menu, and the header animates along with it.
        // setClosedOnStart(true) makes the menu start closed. The 250 ms start delay equals the
        // delay that the logout and login rows wait before they act.
        guillotineAnimation = new GuillotineAnimation.GuillotineBuilder(contentHamburger, contentHamburger.findViewById(R.id.menu_menuParent), menuParent)
                .setStartDelay(250)
                .setActionBarViewForAnimation(headerParent)
                .setClosedOnStart(true)
                .build();

        logoutParent = (LinearLayout) findViewById(R.id.menu_logoutParent);
        logoutTv = (TextView) findViewById(R.id.menu_logoutTv);
        home_requestcallImg = (ImageView) findViewById(R.id.home_requestcallImg);
        profileLoginTv = (TextView) findViewById(R.id.menu_profileLoginTv);
        privacyParent = (LinearLayout) findViewById(R.id.menu_privacyParent);
        termsParent = (LinearLayout) findViewById(R.id.menu_termsParent);
        contactusParent = (LinearLayout) findViewById(R.id.menu_contactusParent);
        reqcallbackParent = (LinearLayout) findViewById(R.id.menu_reqcallbackParent);
        subscriptionsParent = (LinearLayout) findViewById(R.id.menu_plansubscribeParent);
        testimonialsParent = (LinearLayout) findViewById(R.id.menu_testimonialsParent);
        newsParent = (LinearLayout) findViewById(R.id.menu_newsParent);
        aboutusParent = (LinearLayout) findViewById(R.id.menu_aboutusParent);
        faqParent = (LinearLayout) findViewById(R.id.menu_faqParent);
        queryParent = (LinearLayout) findViewById(R.id.menu_queryParent);
        menu_querycounttv = (TextView) findViewById(R.id.menu_querycounttv);
        managePropertyParent = (LinearLayout) findViewById(R.id.menu_managepropertyParent);
        menu_mangealertParent = (LinearLayout) findViewById(R.id.menu_mangealertParent);
        menu_profileview = (RelativeLayout) findViewById(R.id.menu_profileview);
        menu_profileviewBack = (RelativeLayout) findViewById(R.id.menu_profileviewBack);
        myProfileParent = (LinearLayout) findViewById(R.id.menu_myprofileParent);
        messagesParent = (LinearLayout) findViewById(R.id.menu_queryParent);
        userImg = (ImageView) findViewById(R.id.menu_userImg);
        userNameTv = (TextView) findViewById(R.id.menu_nameTv);
        headView = (LinearLayout) findViewById(R.id.menu_headviewParent);
        home_refreshlayout = (SwipeRefreshLayout) findViewById(R.id.home_refreshlayout);

        // The system spinner is dismissed at once because the screen shows its own section
        // loaders. A pull while isRefreshing is set does nothing, so swiping during a load does
        // not start a second chain.
        home_refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                home_refreshlayout.setRefreshing(false);
                if (!isRefreshing) {
                    popularProperty();
                }
            }
        });

        home_requestcallImg.setOnClickListener(this);
        menu_mangealertParent.setOnClickListener(this);
        managePropertyParent.setOnClickListener(this);
        myProfileParent.setOnClickListener(this);
        queryParent.setOnClickListener(this);
        aboutusParent.setOnClickListener(this);
        newsParent.setOnClickListener(this);
        testimonialsParent.setOnClickListener(this);
        contactusParent.setOnClickListener(this);
        termsParent.setOnClickListener(this);
        privacyParent.setOnClickListener(this);
        logoutParent.setOnClickListener(this);
        userImg.setOnClickListener(this);
        messagesParent.setOnClickListener(this);
        subscriptionsParent.setOnClickListener(this);
        profileLoginTv.setOnClickListener(this);
        faqParent.setOnClickListener(this);
        reqcallbackParent.setOnClickListener(this);

        // Logged-out users lose the profile header, alerts and subscriptions rows. The logout row
        // is relabelled Login and the login text is shown, and both lead to logoutFromLocal(true).
        if (!isLogedin) {
            headView.setVisibility(View.GONE);
            menu_mangealertParent.setVisibility(View.GONE);
            menu_profileview.setVisibility(View.GONE);
            subscriptionsParent.setVisibility(View.GONE);
            logoutTv.setText("Login");
            profileLoginTv.setVisibility(View.VISIBLE);
            menu_profileviewBack.setBackgroundColor(getResources().getColor(R.color.sidemenu_bottomback));
        } else {
            menu_profileviewBack.setBackgroundColor(getResources().getColor(R.color.sidemenu_topback));
        }

    }

    /**
     * Starts the listing chain: it hides the offline view, shows both section loaders and posts
     * the popular request. Its success handler then starts spotlightProperty. Callers include
     * every location outcome, the retry text and swipe refresh, and only the swipe path checks
     * isRefreshing first.
     */
    public void popularProperty() {

        isRefreshing = true;
        noContentView.setVisibility(View.GONE);
        popularloaderVisible();
        spotlightloaderVisible();

        StringRequest popularRequest = new StringRequest(Request.Method.POST, "https://api.propertyportal.example/api/properties/popularProperties",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            isRefreshing = false;
                            ResponseSearchProperty common = Appcontroller.getGsonObject().fromJson(response, ResponseSearchProperty.class);
                            // A null parse result shows nothing and falls through to the loader
                            // cleanup and the spotlight call. A null response code would throw on
                            // equalsIgnoreCase; the catch absorbs it and the same cleanup follows.
                            if (common != null) {
                                // Code 200 stores the unread count, refreshes the badge and shows
                                // listings in a two-column grid. 202 shows the empty label and the
                                // server status, 201 shows the status only, 204 ends the session
                                // through Templates.sessionOut, and any other code shows a generic
                                // error.
                                if (common.getResponsecode().equalsIgnoreCase("200")) {
                                    Appcontroller.getPref().setString("unreadmsg", common.getUnread_msg_count());
                                    updateMsgCount();
                                    home_nopopular.setVisibility(View.GONE);
                                    popularList.setLayoutManager(new GridLayoutManager(context, 2));
                                    popularList.setHasFixedSize(true);
                                    popularList.setNestedScrollingEnabled(false);
                                    AdapterPopular adapterPopular = new AdapterPopular(context, common.getAll_property(),mainProgress);
                                    popularList.setAdapter(adapterPopular);
                                } else if (common.getResponsecode().equalsIgnoreCase("202")) {
                                    home_nopopular.setVisibility(View.VISIBLE);
                                    Templates.showSnackBar(context, common.getStatus(), popularList, false, false);
                                } else if (common.getResponsecode().equalsIgnoreCase("201")) {
                                    Templates.showSnackBar(context, common.getStatus(), popularList, false, false);
                                } else if (common.getResponsecode().equalsIgnoreCase("204")) {
                                    Templates.sessionOut((Activity) context, common.getStatus());
                                } else {
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong), popularList, false, false);
                                }
                            }
                        } catch (Exception ed) {
                            ed.printStackTrace();
                        }
                        // Spotlight is fetched only after the popular response arrives, whatever
                        // its code. These calls sit after the try, so they still run if parsing
                        // throws. The loaders are hidden first, so the spotlight loader that
                        // spotlightProperty shows stays until its own response. A network error
                        // skips spotlight entirely, and the retry button restarts the whole chain.
                        popularloaderGone();
                        spotlightloaderGone();
                        spotlightProperty();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any error clears isRefreshing and hides both loaders. Only a timeout or
                        // a missing connection also shows the offline view with its retry; other
                        // errors leave the lists as they were and show nothing.
                        isRefreshing = false;
                        popularloaderGone();
                        spotlightloaderGone();
                        try {
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                noContentView.setVisibility(View.VISIBLE);
                                Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return volleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                String latitude = "", longitude = "";
                if (location != null) {
                    try {
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                    } catch (Exception e) {

                    }
                }
                return Requestsetup.popularRequest(Appcontroller.getPref().getString("userid", ""), latitude, longitude);
            }
        };
        // Volley's default policy grows the timeout by the multiplier on each retry: 6000 ms, then
        // 15000, 37500, 93750 and 234375 ms, for up to five attempts in all before the error
        // listener runs.
        popularRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        volleySingleton.getInstance().addToRequestQueue(context, popularRequest, "popularproperty");

    }

    /**
     * Second step of the chain, called from the popular success handler. It sends the user id and
     * coordinates through the same Requestsetup.popularRequest builder. A 200 shows listings in a
     * single horizontal row. There is no 204 case, so a 204 falls into the generic error branch.
     */
    public void spotlightProperty() {
        isRefreshing = true;
        spotlightloaderVisible();

        StringRequest spotlightRequest = new StringRequest(Request.Method.POST, "https://api.propertyportal.example/api/properties/spotlightProperties",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            isRefreshing = false;
                            ResponseSearchProperty common = Appcontroller.getGsonObject().fromJson(response, ResponseSearchProperty.class);
                            if (common != null) {
                                if (common.getResponsecode().equalsIgnoreCase("200")) {
                                    home_nospotlight.setVisibility(View.GONE);
                                    spotlightList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                    spotlightList.setHasFixedSize(true);
                                    spotlightList.setNestedScrollingEnabled(false);
                                    AdapterSpotlight adapterSpotlight = new AdapterSpotlight(context, common.getAll_property(),mainProgress);
                                    spotlightList.setAdapter(adapterSpotlight);
                                } else if (common.getResponsecode().equalsIgnoreCase("202")) {
                                    home_nospotlight.setVisibility(View.VISIBLE);
                                    Templates.showSnackBar(context, common.getStatus(), popularList, false, false);
                                } else if (common.getResponsecode().equalsIgnoreCase("201")) {
                                    Templates.showSnackBar(context, common.getStatus(), popularList, false, false);
                                } else {
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong), popularList, false, false);
                                }
                            }
                        } catch (Exception ed) {
                            ed.printStackTrace();
                        }
                        // The loader is hidden after the try, so it also goes away when parsing
                        // throws.
                        spotlightloaderGone();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the popular request, errors here never show the offline view;
                        // timeouts and missing connections only raise a toast.
                        isRefreshing = false;
                        spotlightloaderGone();
                        try {
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return volleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                String latitude = "", longitude = "";
                if (location != null) {
                    try {
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                    } catch (Exception e) {

                    }
                }
                return Requestsetup.popularRequest(Appcontroller.getPref().getString("userid", ""), latitude, longitude);
            }
        };
        spotlightRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        // Queued with the same retry policy and the same tag as the popular request.
        volleySingleton.getInstance().addToRequestQueue(context, spotlightRequest, "popularproperty");

    }


    /**
     * Connectivity is checked only after the user confirms, so an offline user gets a snackbar and
     * stays logged in. Cancel does nothing.
     */
    private void logoutConfimation() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.showDialog(context, "Logout", "Are your sure?", "Logout", "Cancel", new CallbackOnConfirmDialog() {
            @Override
            public void onPositive() {
                if (Templates.isInternetConnected(context)) {
                    logoutUser();
                } else {
                    Templates.showSnackBar(context, getString(R.string.internet_noconnnection), popularList, false, false);
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * Reads the push id and device id first and writes them back after the default shared
     * preferences are cleared, then sets isfirstentry to false and opens login. With isLogin
     * false, after a server logout, finishAffinity closes this activity and those below it in the
     * task. With true, used when a logged-out user asks to log in, home stays underneath.
     */
    private void logoutFromLocal(boolean isLogin) {
        String fcmId = Appcontroller.getPref().getString("fcmid", "");
        String devieid = Appcontroller.getPref().getString("api_deviceid", "");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit writes synchronously, so the clear is done before the saved ids are written back.
        editor.commit();
        Appcontroller.getPref().setString("fcmid", fcmId);
        Appcontroller.getPref().setString("api_deviceid", devieid);
        Appcontroller.getPref().setBoolean("isfirstentry", false);


        Intent loginIntent = new Intent(new Intent(context, ActivityLogin.class));
        startActivity(loginIntent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        if (!isLogin) {
            finishAffinity();
        }
    }

    /**
     * Shows the main loader and posts the stored user id to the logout endpoint. Only a 200 clears
     * the image memory and disk caches and the local data. Any other code shows the server status
     * and keeps the session. The loader is hidden on every path, including parse failures and
     * network errors.
     */
    public void logoutUser() {
        mainloaderVisible();
        StringRequest logoutRequest = new StringRequest(Request.Method.POST, "https://api.propertyportal.example/api/users/logout",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            CommonResponse common = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);
                            if (common != null) {
                                if (common.getResponsecode().equalsIgnoreCase("200")) {


                                    ImageLoader.getInstance().clearMemoryCache();
                                    ImageLoader.getInstance().clearDiskCache();

                                    logoutFromLocal(false);

                                } else {
                                    Templates.showSnackBar(context, common.getStatus(), popularList, true, true);
                                }
                            }
                        } catch (Exception ed) {
                            ed.printStackTrace();
                        }
                        mainloaderGone();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mainloaderGone();
                        try {
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return volleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                return Requestsetup.logoutUser(Appcontroller.getPref().getString("userid", ""));
            }
        };
        // Same growth as the listing requests: 6000 ms up to 234375 ms over at most five attempts.
        logoutRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        volleySingleton.getInstance().addToRequestQueue(context, logoutRequest, "logoutuser");

    }


    /**
     * Each of the six loader helpers swallows any exception, for example a null view, so showing
     * or hiding a loader can never throw to its caller.
     */
    private void popularloaderVisible() {
        try {
            popularProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void popularloaderGone() {
        try {
            popularProgress.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    private void spotlightloaderVisible() {
        try {
            spotlightProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void spotlightloaderGone() {
        try {
            spotlightProgress.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    private void mainloaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void mainloaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.home_noconnectionretryTv:
                popularProperty();
                break;

            case R.id.home_requestcallImg:
                closeSideMenu();
                Intent intentReqCallback = new Intent(new Intent(context, ActivityRequestCallback.class));
                startActivity(intentReqCallback);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.home_searchTv:
                // Search receives the coordinates as strings under lat and lng, and both are empty
                // when no fix is held.
                String latitude = "", longitude = "";
                if (location != null) {
                    try {
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                    } catch (Exception e) {

                    }
                }
                Intent intentSearch = new Intent(new Intent(context, ActivitySearch.class));
                intentSearch.putExtra("lat", latitude);
                intentSearch.putExtra("lng", longitude);
                startActivity(intentSearch);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.menu_aboutusParent:
                Intent intentAboutUs = new Intent(new Intent(context, ActivityAboutUs.class));
                startActivity(intentAboutUs);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.menu_contactusParent:
                closeSideMenu();
                Intent intentContactUs = new Intent(new Intent(context, ActivityContactUs.class));
                startActivity(intentContactUs);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.menu_faqParent:
                closeSideMenu();
                Intent intentFaq = new Intent(new Intent(context, ActivityFaq.class));
                startActivity(intentFaq);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


            case R.id.menu_logoutParent:
                closeSideMenu();
                // The handlers run 250 ms after the menu close starts. A logged-in user is asked
                // to confirm the logout. For a logged-out user this row reads Login and goes
                // straight to the login screen, with home kept underneath.
                if (isLogedin) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            logoutConfimation();
                        }
                    }, 250);

                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            logoutFromLocal(true);
                        }
                    }, 250);
                }
                break;


            case R.id.menu_managepropertyParent:
                closeSideMenu();
                Intent intent = new Intent(new Intent(context, ActivityMyProperty.class));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


            case R.id.menu_mangealertParent:
                closeSideMenu();
                Intent intentManageAlert = new Intent(new Intent(context, ActivityManageAlert.class));
                startActivity(intentManageAlert);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


            case R.id.menu_myprofileParent:
                // Profile opens only for logged-in users; for others the tap is ignored and the
                // menu stays open.
                if (isLogedin) {
                    closeSideMenu();
                    Intent intentProfile = new Intent(new Intent(context, ActivityProfile.class));
                    startActivity(intentProfile);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;


            case R.id.menu_newsParent:
                closeSideMenu();
                Intent intentNews = new Intent(new Intent(context, ActivityNews.class));
                startActivity(intentNews);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.menu_plansubscribeParent:
                closeSideMenu();
                // Opens the same screen as manage properties, with startcontext set to
                // subscription.
                Intent intentPlan = new Intent(new Intent(context, ActivityMyProperty.class));
                intentPlan.putExtra("startcontext", "subscription");
                startActivity(intentPlan);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.menu_privacyParent:
                closeSideMenu();
                Intent intentPrivacy = new Intent(new Intent(context, ActivityPrivacyPolicy.class));
                startActivity(intentPrivacy);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


            case R.id.menu_profileLoginTv:
                // The same 250 ms delay as the logout row, then login without finishing home.
                Handler handlerlogin = new Handler();
                handlerlogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logoutFromLocal(true);
                    }
                }, 250);
                break;

            case R.id.menu_queryParent:
                closeSideMenu();
                Intent intentInbox = new Intent(new Intent(context, ActivityInbox.class));
                startActivity(intentInbox);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.menu_reqcallbackParent:
                closeSideMenu();
                Intent intentReqCall = new Intent(new Intent(context, ActivityRequestCallback.class));
                startActivity(intentReqCall);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.menu_termsParent:
                closeSideMenu();
                Intent intentTermsCond = new Intent(new Intent(context, ActivityTermsCondition.class));
                startActivity(intentTermsCond);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


            case R.id.menu_testimonialsParent:
                closeSideMenu();
                Intent intentTestimonials = new Intent(new Intent(context, ActivityTestimonials.class));
                startActivity(intentTestimonials);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


            case R.id.menu_userImg:
                if (isLogedin) {
                    closeSideMenu();
                    Intent intentProfileImg = new Intent(new Intent(context, ActivityProfile.class));
                    startActivity(intentProfileImg);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                break;

            case R.id.tv_manage_properties:
                // Logged-in users open property posting for a result under request code 1981.
                // Others see a login dialog whose cancel button shows a reminder snackbar.
                if (isLogedin) {
                    closeSideMenu();
                    Intent intentPostProperty = new Intent(new Intent(context, ActivityPostProperty.class));
                    startActivityForResult(intentPostProperty, 1981);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog();
                    confirmationDialog.showDialog(context, "Login", "Please login to post property.", "Login", "Cancel", new CallbackOnConfirmDialog() {
                        @Override
                        public void onPositive() {
                            logoutFromLocal(true);
                        }

                        @Override
                        public void onNegative() {
                            Templates.showSnackBar(context, getString(R.string.login_prompt), popularList, true, true);
                        }
                    });

                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateMsgCount();
        String userPic = Appcontroller.getPref().getString("profile_pic", "");
        if (!TextUtils.isEmpty(userPic)) {
            Appcontroller.imageLoader.displayImage(userPic, userImg, Appcontroller.options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        String userName = Appcontroller.getPref().getString("name", "");
        userNameTv.setText(userName);
    }


    /**
     * Swallows any exception thrown by the close, so a call when the menu cannot close does not
     * break the navigation that follows.
     */
    private void closeSideMenu() {
        try {
            guillotineAnimation.close();
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the stored count text unless it is empty or exactly "0". For example, "3" shows a
     * badge reading 3, while "0" or a missing value hides it. The comparison is on text, so only
     * the string "0" counts as zero.
     */
    private void updateMsgCount() {

        String msgCount = Appcontroller.getPref().getString("unreadmsg", "");
        if (!TextUtils.isEmpty(msgCount)) {
            if (!msgCount.equalsIgnoreCase("0")) {
                menu_querycounttv.setText(msgCount);
                menu_querycounttv.setVisibility(View.VISIBLE);
            } else {
                menu_querycounttv.setVisibility(View.GONE);
            }
        } else {
            menu_querycounttv.setVisibility(View.GONE);
        }
    }
}
