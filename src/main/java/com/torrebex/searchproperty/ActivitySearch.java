/*
 * Runs a property search screen that posts paged search requests and shows the results as a list,
 * a grid or a map, each in its own fragment. Text typed in searchField goes to GooglePlacesService
 * for suggestions. Picking a place, pressing the title button, tapping retry or coming back from
 * the filter screen each starts a new search. A new search empties responseSearchPropertyData and
 * resets the shared page counters in Appconstants. onLoadNext asks for the next page and appends
 * it, and every change to the list is pushed through refreshData to whichever fragments exist.
 */
package com.torrebex.searchproperty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.filter.ActivityFilter;
import com.torrebex.googleplace.CallbackOnPlaceAction;
import com.torrebex.googleplace.GooglePlacesService;
import com.torrebex.support.AppFragmentManager;
import com.torrebex.utils.Appconstants;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

public class ActivitySearch extends AppCompatActivity implements View.OnClickListener, TextWatcher, CallbackOnPlaceAction, CallbackOnSearchFragment {

    @BindView(R.id.search_backImg)
    ImageView backImg;
    @BindView(R.id.search_viewTypeImg)
    ImageView viewTypeImg;
    @BindView(R.id.search_viewTypeParent)
    LinearLayout viewTypeParent;
    @BindView(R.id.search_mapviewImg)
    ImageView mapViewImg;
    @BindView(R.id.search_mapviewParent)
    LinearLayout mapViewParent;
    @BindView(R.id.search_searchField)
    EditText searchField;
    @BindView(R.id.search_fragmentcontainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.search_searchList)
    ListView searchList;
    @BindView(R.id.search_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.search_noconnectionView)
    RelativeLayout noConnectionView;
    @BindView(R.id.search_noconnectionretryTv)
    TextView noConnectionRetryTV;
    @BindView(R.id.search_nocontentView)
    RelativeLayout noContentView;
    @BindView(R.id.search_filterParent)
    RelativeLayout filterParent;
    @BindView(R.id.search_pageProgress)
    ProgressBar pageProgress;

    @BindView(R.id.search_searchtitleField)
    EditText search_searchtitleField;
    @BindView(R.id.search_searchtitleBtn)
    ImageView search_searchtitleBtn;

    public Context context;
    /**
     * Holds the display code of the fragment now shown. onCreate sets it before the first switch,
     * and the view-type toggle reads it to pick the other mode.
     */
    public int currentDisplayType = 0;
    private VolleySingleton volleySingleton;
    private AppFragmentManager appFragmentManager;
    private GooglePlacesService googlePlacesService;

    private FragmentSearchViewList fragmentSearchViewList;
    private FragmentSearchViewGrid fragmentSearchViewGrid;
    private FragmentSearchViewMap fragmentSearchViewMap;

    /**
     * Single result list shared by all three fragments. A new search replaces it, and a paging
     * response appends to it in place.
     */
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData = new ArrayList<>();

    /**
     * Together with the two coordinates below, this is read by getParams when the request body is
     * built. Each is empty when no location should limit the search.
     */
    private String lastSearchedPlace = "";
    private String lastSearchedLat = "";
    private String lastSearchedLng = "";
    /**
     * Only paging requests set this, but while it is true every call to searchProperty is ignored,
     * new searches included. The success and error callbacks both clear it, and so does a back
     * press, which cancels the request.
     */
    private boolean isPagLoading = false;
    /**
     * Set just before a programmatic setText so that onTextChanged skips its places lookup once.
     * It is cleared after that one change.
     */
    private boolean isFromSetText = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the layout behind a transparent status bar on API 21 and later. Older devices keep
        // the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_search);
        // Binding has to run before any bound view is touched: manageView, switchDataDisplay and
        // the connectivity check below all use bound fields.
        ButterKnife.bind(this);
        context = ActivitySearch.this;
        getIntetData();
        if (Templates.isInternetConnected(context) == false) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), fragmentContainer, false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }
        // This must exist before switchDataDisplay, which hands it the fragment transaction.
        appFragmentManager = new AppFragmentManager(ActivitySearch.this);
        manageView();
        currentDisplayType = 1910;
        switchDataDisplay(currentDisplayType);
        volleySingleton = VolleySingleton.getInstance();
        googlePlacesService = new GooglePlacesService(context, searchList, mainProgress, this);
        // The first search uses page 1 and the coordinates from the intent, or empty strings when
        // none came in.
        searchProperty(true, 1);
    }

    /**
     * A missing extras bundle throws, and the catch leaves both coordinates at "". When extras are
     * present but lack a key, Bundle.getString gives null instead.
     */
    private void getIntetData() {
        try {
            Intent dataIntent = getIntent();
            lastSearchedLat = dataIntent.getExtras().getString("lat");
            lastSearchedLng = dataIntent.getExtras().getString("lng");
        } catch (Exception e) {
        }
    }

    //managing view for activity
    private void manageView() {
        backImg.setOnClickListener(this);
        viewTypeParent.setOnClickListener(this);
        mapViewParent.setOnClickListener(this);
        noConnectionRetryTV.setOnClickListener(this);
        filterParent.setOnClickListener(this);
        search_searchtitleBtn.setOnClickListener(this);
        searchField.addTextChangedListener(this);
        // Returning false hides the keyboard without consuming the touch, so the list still
        // scrolls and handles item clicks.
        searchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Templates.hideKeyBoard(context, view);
                return false;
            }
        });
    }

    //----------------------------Switching fragment----------------//
    // 1910 = list, 1911 = grid, 1912 = map
    private void switchDataDisplay(int fragmentId) {
        // The map case leaves the toggle icon unchanged. Its later toggle tests only for 1910, so
        // from the map it goes to the list.
        switch (fragmentId) {
            case 1910:
                viewTypeImg.setImageResource(R.drawable.ic_grid_icon);
                currentDisplayType = 1910;
                break;
            case 1911:
                viewTypeImg.setImageResource(R.drawable.ic_listview_icon);
                currentDisplayType = 1911;
                break;
            case 1912:
                currentDisplayType = 1912;
                break;
        }
        Bundle bundle = new Bundle();
        // The new fragment is handed the current results, so switching views does not repeat the
        // request.
        bundle.putSerializable("searchdata", responseSearchPropertyData);
        appFragmentManager.makeFragmentTransaction(fragmentId, bundle);
    }

    //---------------------------Refreshing data cross fragment------------------------------//
    private void refreshData(ArrayList<ResponseSearchPropertyData> responseSearchPropertyData, boolean isnew) {
        // Fragments are found by tag, so only the ones still attached get updated. Each update
        // sits in its own try so that a failure in one view does not skip the others.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentSearchViewList = (FragmentSearchViewList) fragmentManager.findFragmentByTag("searchlist");
        fragmentSearchViewGrid = (FragmentSearchViewGrid) fragmentManager.findFragmentByTag("searchgrid");
        fragmentSearchViewMap = (FragmentSearchViewMap) fragmentManager.findFragmentByTag("searchmap");
        //update list if exist
        try {
            if (fragmentSearchViewList != null) {
                fragmentSearchViewList.setListData(responseSearchPropertyData, isnew);
            }
        } catch (Exception e) {
        }
        //update grid if exist
        try {
            if (fragmentSearchViewGrid != null) {
                fragmentSearchViewGrid.setGridData(responseSearchPropertyData, isnew);
            }
        } catch (Exception e) {
        }
        //update map if exist
        try {
            if (fragmentSearchViewMap != null) {
                // The map takes no isnew flag and always receives the whole list.
                fragmentSearchViewMap.setGoogleMapData(responseSearchPropertyData);
            }
        } catch (Exception e) {
        }
    }

    //--------------------------Search function for center location--------------------------------//
    public void searchProperty(final boolean isNewSearch, final int pageToLoad) {
        // This guard also covers a new search that comes in while a page is loading. That call is
        // dropped, not queued.
        if(isPagLoading == false) {
            noContentView.setVisibility(View.GONE);
            if (Templates.isInternetConnected(context) == false) {
                Templates.showSnackBar(context, getString(R.string.internet_noconnnection), fragmentContainer, false, false);
                // During paging the no-connection panel stays hidden, so results already on screen
                // remain visible and only the snackbar appears.
                if (isNewSearch) {
                    noConnectionView.setVisibility(View.VISIBLE);
                }
                return;
            }
            noConnectionView.setVisibility(View.GONE);
            if (isNewSearch) {
                // A fresh list object is used here instead of clearing the old one, and the empty
                // list is pushed to the fragments at once so stale results vanish while loading.
                responseSearchPropertyData = new ArrayList<ResponseSearchPropertyData>();
                refreshData(responseSearchPropertyData, true);
                loaderVisible();
                // These static counters are shared state. onLoadNext reads them to choose the next
                // page, and the success handler sets them.
                Appconstants.API_TOTAL_ELEMENT = 0;
                Appconstants.API_PAGENUMBER = 0;
            } else {
                isPagLoading = true;
                pageLoaderVisible();
            }
            StringRequest searchRequest = new StringRequest(Request.Method.POST, "https://www.property-listings.example/api/properties/SearchProperties", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The flag is cleared before parsing, so a malformed response or a failed
                        // parseInt cannot leave paging locked.
                        isPagLoading = false;
                        ResponseSearchProperty searchResponse = Appcontroller.getGsonObject().fromJson(response, ResponseSearchProperty.class);
                        if (searchResponse != null) {
                            if (searchResponse.getResponsecode().equalsIgnoreCase("200")) {
                                if (isNewSearch) {
                                    // total_records drives the stop rule in onLoadNext. The page
                                    // counter becomes 1 because the first page has now arrived.
                                    Appconstants.API_TOTAL_ELEMENT = Integer.parseInt(searchResponse.getTotal_records());
                                    Appconstants.API_PAGENUMBER = 1;
                                    responseSearchPropertyData = searchResponse.getAll_property();
                                    refreshData(responseSearchPropertyData, true);
                                } else {
                                    responseSearchPropertyData.addAll(searchResponse.getAll_property());
                                    refreshData(responseSearchPropertyData, false);
                                    // The counter goes up only after a successful append. A failed
                                    // page leaves it unchanged, so the next onLoadNext asks for
                                    // that same page again.
                                    Appconstants.API_PAGENUMBER++;
                                }
                            } else if (searchResponse.getResponsecode().equalsIgnoreCase("202")) {
                                if (isNewSearch) {
                                    noContentView.setVisibility(View.VISIBLE);
                                    Templates.showSnackBar(context, searchResponse.getStatus(), searchList, false, false);
                                }
                            } else if (searchResponse.getResponsecode().equalsIgnoreCase("201")) {
                                Templates.showSnackBar(context, searchResponse.getStatus(), searchList, false, false);
                            } else {
                                Templates.showSnackBar(context, getString(R.string.somethingwrong), searchList, false, false);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Both loaders are hidden whatever the outcome, including a null or unparsable
                    // response.
                    loaderGone();
                    pageLoaderGone();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loaderGone();
                    pageLoaderGone();
                    try {
                        isPagLoading = false;
                        // Only timeout and no-connection errors tell the user anything. Every
                        // other error just hides the loaders.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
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
                    // These values are read when the request body is built, not when
                    // searchProperty was called. The typed title is sent along with the location.
                    return Requestsetup.searchRequest(lastSearchedPlace, lastSearchedLat, lastSearchedLng, pageToLoad, search_searchtitleField.getText().toString());
                }
            };
            //setting retry time out
            int socketTimeout = 6000;
            // A 6000 ms first timeout with up to 4 retries and a 1.5 backoff. Each retry adds 1.5
            // times the current timeout, giving 6000, 15000, 37500 and then 93750 ms.
            searchRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 4, 1.5f));
            // The "searchproperty" tag is what onBackPressed uses to cancel this request.
            VolleySingleton.getInstance().addToRequestQueue(context, searchRequest, "searchproperty");  //adding request to queue
        }
    }

    //------------------------PAGE PROGRESS MANAGEMENT CONTROL VISIBILITY-------------------//
    //----------------------------  start ----------------------------------------//
    private void loaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void pageLoaderVisible() {
        try {
            pageProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private void pageLoaderGone() {
        try {
            pageProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
    //----------------------------end--------------------------------------------//

    //click listeners
    //----------------------------------------------------//---------------------------------//
    @Override
    public void onClick(View view) {
        // Any click first closes the suggestion list and the keyboard, even when the click itself
        // does nothing else.
        onOutSideTouch();
        switch (view.getId()) {
            case R.id.search_backImg:
                finish();
                break;
            case R.id.search_viewTypeParent:
                if (currentDisplayType == 1910) {
                    switchDataDisplay(1911);
                } else {
                    switchDataDisplay(1910);
                }
                break;
            case R.id.search_mapviewParent:
                switchDataDisplay(1912);
                break;
            case R.id.search_noconnectionretryTv:
                searchProperty(true, 1);
                break;
            case R.id.search_filterParent:
                // 1950 is the request code that onActivityResult checks to run a fresh search.
                Intent filterIntent = new Intent(new Intent(context, ActivityFilter.class));
                startActivityForResult(filterIntent, 1950);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.search_searchtitleBtn:
                // A blank title only shows a prompt, and no request is sent.
                if (TextUtils.isEmpty(search_searchtitleField.getText().toString()) == false) {
                    if(searchField.getText().toString().isEmpty()) {//no location entered: clear the location filter
                        lastSearchedLng = "";
                        lastSearchedLat = "";
                        lastSearchedPlace = "";
                    }
                    searchProperty(true, 1);
                } else {
                    Templates.showSnackBar(context, "Please enter title", fragmentContainer, false, false);
                }
                break;
        }
    }

    //-----------------------------Backpressed----------------------------------//
    @Override
    public void onBackPressed() {
        try {
            // Pending requests are cancelled on every back press, even one that only closes the
            // suggestion list. A cancelled request calls neither callback, so its loaders and the
            // paging flag are cleared here.
            volleySingleton.cancelPendingRequests("google_placedetails");
            volleySingleton.cancelPendingRequests("searchproperty");
            volleySingleton.cancelPendingRequests("google_place");
            isPagLoading = false;
            loaderGone();
            pageLoaderGone();
        } catch (Exception e) {
        }
        // The first back press only closes an open suggestion list. A later one leaves the screen.
        if (searchList.getVisibility() == View.VISIBLE) {
            searchList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    //------------------------when return back------------------------------------------------//
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reruns the search, including when the filter screen is cancelled.
        if (requestCode == 1950) {
            searchProperty(true, 1);
        }
    }
    //----------------------------Textwatcher Search---------------------------------//
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every user edit sends the whole text to the places service, which fills searchList with
        // suggestions.
        if (isFromSetText == false) {
            noContentView.setVisibility(View.GONE);
            if (Templates.isInternetConnected(context) == false) {
                noConnectionView.setVisibility(View.VISIBLE);
                return;
            }
            noConnectionView.setVisibility(View.GONE);
            googlePlacesService.setPlaces(charSequence.toString());
        }
        isFromSetText = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    //----------------------------Callback On Selecting item from list---------------------------//
    @Override
    public void onPlaceDetailFound(String location, String latitude, String longitude) {
        lastSearchedPlace = location;
        // This is set before setText because setText calls onTextChanged right away. Without it
        // the chosen name would trigger a new suggestion lookup.
        isFromSetText = true;
        searchField.setText(lastSearchedPlace);
        lastSearchedLat = latitude;
        lastSearchedLng = longitude;
        // The coordinates are stored before this call, so the request's getParams reads the chosen
        // place.
        searchProperty(true, 1);
    }

    @Override
    public void onPlaceAddressFound(String location) {

    }

    @Override
    public void onOutSideTouch() {
        // Hides the keyboard even when no suggestion list is open.
        if (searchList.getVisibility() == View.VISIBLE) {
            searchList.setVisibility(View.GONE);
        }
        Templates.hideKeyBoard(context, searchList);
    }

    //----------------------next page load------------------------------//
    @Override
    public void onLoadNext() {
        // Pages hold 10 items. For example, with page 2 loaded and 25 items in total, 30 is at
        // least 25 and the shortfall of 5 is at most 9, so page 3 loads. With page 3 loaded, the
        // shortfall is 15, so nothing loads. Before any response the total is 0 and the shortfall
        // is 10, so nothing loads.
        int nextItemsToLoad = (Appconstants.API_PAGENUMBER + 1) * 10;
        if (nextItemsToLoad >= Appconstants.API_TOTAL_ELEMENT) {
            int availableToshow = nextItemsToLoad - Appconstants.API_TOTAL_ELEMENT;
            if (availableToshow <= 9) {
                searchProperty(false, Appconstants.API_PAGENUMBER + 1);
            }
        } else {
            searchProperty(false, Appconstants.API_PAGENUMBER + 1);
        }
    }
}
