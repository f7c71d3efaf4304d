/*
 * Loads one property listing from the server, using the id passed in the launching intent, and
 * fills a detail screen with it. onCreate reads the id and calls propertyDetail, which posts a
 * Volley request. When the response parses, the shared responseSearchPropertyData field is set,
 * and manageView, setPropertyDetails, setDetailPager and setSliderView each read it to wire
 * buttons, fill text views, build the tab pager and build the image slider. A timed-out or
 * unreachable request reveals a retry view, and its click reruns propertyDetail with the stored
 * id. Clicks, map touches from the tab fragments and query-success events all reach this activity
 * through the interfaces it implements.
 */
package com.torrebex.propertydetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.searchproperty.ResponsePropertyDetail;
import com.torrebex.searchproperty.ResponseSearchPropertyAreaData;
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.searchproperty.SupportSendQuery;
import com.torrebex.searchproperty.SupportViewContact;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ActivityPropertyDetails extends AppCompatActivity implements View.OnClickListener, CallbackOnPropertyFragment, CallbackOnSendQuery {
    @BindView(R.id.propertydetail_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.propertydetail_progressParent)
    RelativeLayout bannerProgress;
    @BindView(R.id.propertydetail_slidePager)
    ViewPager slidePager;
    @BindView(R.id.propertydetail_pagerindicator)
    CirclePageIndicator slideIndicator;
    @BindView(R.id.propertydetail_tab)
    TabLayout tabLayoutView;
    @BindView(R.id.propertydetail_tabpager)
    ViewPager viewPagerView;
    @BindView(R.id.propertydetail_contactTv)
    TextView contactusTv;
    @BindView(R.id.propertydetail_queryTv)
    TextView queryTv;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.propertydetail_no_image)
    ImageView propertydetail_no_image;
    @BindView(R.id.propertydetail_slideParent)
    RelativeLayout slideParent;
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_shareparent)
    RelativeLayout shareParent;
    //Property Detail Ui Ids
    @BindView(R.id.propertydetail_ownernameTv)
    TextView ownernameTv;
    @BindView(R.id.propertydetail_descTv)
    TextView descTv;
    @BindView(R.id.propertydetail_addressTv)
    TextView addressTv;
    @BindView(R.id.propertydetail_priceTv)
    TextView priceTv;
    @BindView(R.id.propertydetail_roomTv)
    TextView roomTv;
    @BindView(R.id.propertydetail_bathroomTv)
    TextView bathroomTv;
    @BindView(R.id.propertydetail_roomParent)
    LinearLayout roomParent;
    @BindView(R.id.propertydetail_bathroomParent)
    LinearLayout bathroomParent;
    @BindView(R.id.propertydetail_areaTv)
    TextView areaTv;
    @BindView(R.id.propertydetail_areaParent)
    LinearLayout areaParent;
    @BindView(R.id.featuredview)
    ImageView featuredview;
    @BindView(R.id.propertydetail_titleTv)
    TextView propertytitleTv;
    @BindView(R.id.propertydetail_typeTv)
    TextView propertydetail_typeTv;
    @BindView(R.id.detailverified)
    LinearLayout detailverified;
    @BindView(R.id.detailsold)
    ImageView detailsold;
    @BindView(R.id.propertydetail_scrollParent)
    NestedScrollView scrollParent;
    @BindView(R.id.propertydetail_youtube)
    RelativeLayout youtubePlay;
    @BindView(R.id.propertydetail_noconnectionView)
    RelativeLayout propertydetail_noconnectionView;
    @BindView(R.id.propertydetail_noconnectionretryTv)
    TextView propertydetail_noconnectionretryTv;

    private Context context;
    private VolleySingleton volleySingleton;
    private SupportSendQuery supportSendQuery;
    private SupportViewContact supportViewContact;
    /**
     * Stays null until setSliderView runs, then holds the main image first, followed by the
     * gallery images.
     */
    private ArrayList<String> slideImages;
    private AdapterProperyDetailImageSlidePager adapterProperyDetailImageSlidePager;
    /**
     * Set in onResponse before any of the view-filling methods run. The contact, query, video and
     * share listeners are only attached in manageView after this field is set, so those click
     * branches never see it unassigned.
     */
    private ResponseSearchPropertyData responseSearchPropertyData;
    /**
     * Created only when the signed-in user owns the property. It stays null otherwise, which
     * onSuccess checks before using it.
     */
    private FragmentPropertyDetailAdreply fragmentPropertyDetailAdreply;
    /**
     * Kept in a field so the retry click can resend the same id without reading the intent again.
     */
    String pId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        ButterKnife.bind(this);
        this.context = this;
        volleySingleton = VolleySingleton.getInstance();
        // Both helpers get mainProgress so they can show the same loader overlay. SendQuery also
        // receives this activity as its callback, which is how onSuccess below gets called.
        supportSendQuery = new SupportSendQuery(context, mainProgress, this);
        supportViewContact = new SupportViewContact(context, mainProgress);
        // The content stays hidden until a response with code "200" arrives. Until then only the
        // loader or the retry view is visible.
        scrollParent.setVisibility(View.GONE);
        backParent.setOnClickListener(this);
        titleTv.setText(getString(R.string.heading_searchdetail));
        propertydetail_noconnectionretryTv.setOnClickListener(this);
        // getExtras() returns null when the intent carries no extras. The resulting exception
        // lands in the catch, and the activity closes instead of showing an empty screen.
        try {
           pId = getIntent().getExtras().getString("notpropid");
            propertyDetail(pId);
        }catch (Exception e){
            finish();
        }
    }

    /**
     * Posts the property id and the stored user id, then routes the outcome to the content, a
     * snackbar, or the retry view. It is called from onCreate and again from the retry click.
     */
    public void propertyDetail(final String pId) {
        // Clears any earlier retry view and shows the loader, so a second attempt starts from the
        // same state as the first.
        propertydetail_noconnectionView.setVisibility(View.GONE);
        loaderVisible();
        StringRequest detailRequest = new StringRequest(Request.Method.POST, "https://www.homelist.example/api/properties/showProperty",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A malformed body or a null parse result throws here. That falls into
                            // the catch below, which shows the retry view.
                            ResponsePropertyDetail responsePropertyDetail = Appcontroller.getGsonObject().fromJson(response, ResponsePropertyDetail.class);
                            responseSearchPropertyData = responsePropertyDetail.getProperty();
                            // A null property gives a snackbar plus the retry view. A present
                            // property with any code other than "200" gives only the snackbar,
                            // with no retry view, so the content stays hidden.
                            if (responseSearchPropertyData != null) {
                                if (responsePropertyDetail.getResponsecode().equalsIgnoreCase("200")) {
                                    // The content is made visible first, then the four methods
                                    // fill it. All of them read the field assigned just above.
                                    scrollParent.setVisibility(View.VISIBLE);
                                    manageView();
                                    setPropertyDetails();
                                    setDetailPager();
                                    setSliderView();
                                } else {
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong), tabLayoutView, false, false);
                                }
                            } else {
                                Templates.showSnackBar(context, getString(R.string.somethingwrong), tabLayoutView, false, false);
                                propertydetail_noconnectionView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), tabLayoutView, false, false);
                            propertydetail_noconnectionView.setVisibility(View.VISIBLE);
                        }
                        // Placed after the try/catch so the loader is hidden on every response
                        // path, whether parsing succeeded or failed.
                        loaderGone();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loaderGone();
                        try {
                            // Only these two error types reveal the retry view. Any other
                            // VolleyError just hides the loader and leaves the content hidden.
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                propertydetail_noconnectionView.setVisibility(View.VISIBLE);
                                Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the user id is read
                // from preferences at send time. If no id is stored, "" is sent.
                return Requestsetup.propertyDetail(Appcontroller.getPref().getString("userid", ""), pId);
            }
        };
        // Volley adds the multiplier times the current timeout on each retry, so 6000 ms becomes
        // 15000 ms, then 37500 ms. Up to four retries follow the first attempt.
        detailRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(context, detailRequest, "propertydetail");
    }

    /**
     * The visibility change is wrapped in try/catch so a failure here cannot interrupt the
     * response handlers that call it.
     */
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

    /**
     * Fills the header text and badges from the parsed property. Empty fields hide their views
     * rather than showing blanks.
     */
    private void setPropertyDetails() {
        // Only the value "1", ignoring case, shows the sold badge. Null, empty or any other value
        // hides it. The verified badge below follows the same rule.
        if (!TextUtils.isEmpty(responseSearchPropertyData.getSold_out())) {
            if (responseSearchPropertyData.getSold_out().equalsIgnoreCase("1")) {
                detailsold.setVisibility(View.VISIBLE);
            } else {
                detailsold.setVisibility(View.GONE);
            }
        } else {
            detailsold.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(responseSearchPropertyData.getVeryfied())) {
            if (responseSearchPropertyData.getVeryfied().equalsIgnoreCase("1")) {
                detailverified.setVisibility(View.VISIBLE);
            } else {
                detailverified.setVisibility(View.GONE);
            }
        } else {
            detailverified.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(responseSearchPropertyData.getTitle())) {
            propertytitleTv.setText(responseSearchPropertyData.getTitle());
        } else {
            propertytitleTv.setVisibility(View.GONE);
        }
        // The subcategory branch adds nothing, so the type line shows only the category name. If
        // there is no category name, the view is hidden.
        String proptype = "";
        if (!TextUtils.isEmpty(responseSearchPropertyData.getCategory_name())) {
            proptype = proptype + responseSearchPropertyData.getCategory_name();
        }
        if (!TextUtils.isEmpty(responseSearchPropertyData.getSubcategory_name())) {

        }
        if (!TextUtils.isEmpty(proptype)) {
            propertydetail_typeTv.setText(proptype);
        } else {
            propertydetail_typeTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(responseSearchPropertyData.getContact_name())) {
            // The contact name is prefixed with "By ". An empty name hides the owner line
            // entirely.
            ownernameTv.setText("By " + responseSearchPropertyData.getContact_name());
        } else {
            ownernameTv.setVisibility(View.GONE);
        }
        String descriptionDetail = "";
        if (!TextUtils.isEmpty(responseSearchPropertyData.getHousing())) {
            if (descriptionDetail.equalsIgnoreCase("")) {
                descriptionDetail = descriptionDetail + responseSearchPropertyData.getHousing();
            } else {
                descriptionDetail = descriptionDetail + ", " + responseSearchPropertyData.getHousing();
            }
        }
        descriptionDetail = "";
        if (!TextUtils.isEmpty(responseSearchPropertyData.getProperty_type())) {
            if (descriptionDetail.equalsIgnoreCase("")) {
                descriptionDetail = descriptionDetail + responseSearchPropertyData.getProperty_type();
            } else {
                descriptionDetail = descriptionDetail + ", " + responseSearchPropertyData.getProperty_type();
            }
        }
        // descTv gets the property type, or an empty string when there is none. Unlike the title,
        // this view stays visible when empty.
        descTv.setText(descriptionDetail);
        descriptionDetail = "";
        if (!TextUtils.isEmpty(responseSearchPropertyData.getLocality())) {
            if (descriptionDetail.equalsIgnoreCase("")) {
                descriptionDetail = descriptionDetail + responseSearchPropertyData.getLocality();
            } else {
                descriptionDetail = descriptionDetail + responseSearchPropertyData.getLocality();
            }
        }
        // The address shows the locality alone, or an empty string. The view is never hidden here.
        addressTv.setText(descriptionDetail);
        if (!TextUtils.isEmpty(responseSearchPropertyData.getPrice())) {
            priceTv.setText(responseSearchPropertyData.getPrice());
        } else {
            priceTv.setVisibility(View.GONE);
        }
        // A room count of "0" is treated like a missing one, and both the number and its whole row
        // are hidden. Bathrooms follow the same rule.
        if (!TextUtils.isEmpty(responseSearchPropertyData.getRoom()) && !responseSearchPropertyData.getRoom().equalsIgnoreCase("0")) {
            roomTv.setText(responseSearchPropertyData.getRoom());
        } else {
            roomTv.setVisibility(View.GONE);
            roomParent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(responseSearchPropertyData.getBathroom()) && !responseSearchPropertyData.getBathroom().equalsIgnoreCase("0")) {
            bathroomTv.setText(responseSearchPropertyData.getBathroom());
        } else {
            bathroomTv.setVisibility(View.GONE);
            bathroomParent.setVisibility(View.GONE);
        }
        String areaVolume = "";
        // The loop takes the first entry whose id is "1" or "11" and whose size is non-empty and
        // not "0", then stops. For [{id "5", size "200"}, {id "11", size "120"}], areaVolume
        // becomes "120".
        if (responseSearchPropertyData.getArea_size() != null && responseSearchPropertyData.getArea_size().size() > 0) {
            for (int i = 0; i < responseSearchPropertyData.getArea_size().size(); i++) {
                if (!TextUtils.isEmpty(responseSearchPropertyData.getArea_size().get(i).getId()) && responseSearchPropertyData.getArea_size().get(i).getId().equalsIgnoreCase("1") && !TextUtils.isEmpty(responseSearchPropertyData.getArea_size().get(i).getSize()) && !responseSearchPropertyData.getArea_size().get(i).getSize().equalsIgnoreCase("0")) {
                    areaVolume = responseSearchPropertyData.getArea_size().get(i).getSize();
                    break;
                } else if (!TextUtils.isEmpty(responseSearchPropertyData.getArea_size().get(i).getId()) && responseSearchPropertyData.getArea_size().get(i).getId().equalsIgnoreCase("11") && !TextUtils.isEmpty(responseSearchPropertyData.getArea_size().get(i).getSize()) && !responseSearchPropertyData.getArea_size().get(i).getSize().equalsIgnoreCase("0")) {
                    areaVolume = responseSearchPropertyData.getArea_size().get(i).getSize();
                    break;
                }
            }
        } else {
            areaParent.setVisibility(View.GONE);
        }
        // The size is joined with the unit by a space, e.g. "120" plus the unit string. A null or
        // empty list, or no matching entry, hides the area row.
        if (!TextUtils.isEmpty(areaVolume)) {
            areaTv.setText(areaVolume + " " + responseSearchPropertyData.getSize_unit());
        } else {
            areaParent.setVisibility(View.GONE);
        }
        // Only "yes", ignoring case, shows the featured badge. Any other value leaves it at its
        // layout default.
        if (!TextUtils.isEmpty(responseSearchPropertyData.getFeatured_list())) {
            if (responseSearchPropertyData.getFeatured_list().equalsIgnoreCase("yes")) {
                featuredview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches the action listeners and hides actions that do not apply to this listing.
     */
    private void manageView() {
        contactusTv.setOnClickListener(this);
        queryTv.setOnClickListener(this);
        // When the stored user id equals the listing's owner id, the query button is hidden, so
        // owners cannot query their own listing.
        if (Appcontroller.getPref().getString("userid", "").equalsIgnoreCase(responseSearchPropertyData.getUser_id())) {
            queryTv.setVisibility(View.GONE);
        }
        // The video button becomes clickable only when a video link exists. Otherwise it is
        // hidden, so the video click branch always has a non-empty link.
        if (!TextUtils.isEmpty(responseSearchPropertyData.getYt_video())) {
            youtubePlay.setOnClickListener(this);
        } else {
            youtubePlay.setVisibility(View.GONE);
        }
        // The share button is shown and wired only when a web link exists, which is the value
        // shared on click.
        if (!TextUtils.isEmpty(responseSearchPropertyData.getWeblink())) {
            shareParent.setVisibility(View.VISIBLE);
            shareParent.setOnClickListener(this);
        }
    }

    private void setSliderView() {
        if (responseSearchPropertyData.getOther_image_arr() != null && responseSearchPropertyData.getOther_image_arr().length > 0) {
            // The fixed-size list from Arrays.asList is copied into an ArrayList so the add(0,
            // ...) below can insert into it.
            slideImages = new ArrayList<String>(Arrays.asList(responseSearchPropertyData.getOther_image_arr()));
        }

        // slideImages is still null here when there are no gallery images. In that case the list
        // holds just the main image, if one exists.
        if (slideImages == null) {
            slideImages = new ArrayList<String>();
            if (!TextUtils.isEmpty(responseSearchPropertyData.getImage())) {
                slideImages.add(responseSearchPropertyData.getImage());
            }
        } else {
            try {
                if (!TextUtils.isEmpty(responseSearchPropertyData.getImage())) {
                    // The main image is inserted first, so it becomes the first slide. Gallery [a,
                    // b] with main image m gives [m, a, b].
                    slideImages.add(0, responseSearchPropertyData.getImage());
                }
            } catch (Exception e) {
                if (!TextUtils.isEmpty(responseSearchPropertyData.getImage())) {
                    slideImages.add(responseSearchPropertyData.getImage());
                }
            }
        }
        // With at least one image the pager is built. With none, the whole slider area is hidden
        // and the placeholder image is shown instead.
        if (slideImages != null && slideImages.size() > 0) {
            adapterProperyDetailImageSlidePager = new AdapterProperyDetailImageSlidePager(context, slideImages);
            slidePager.setAdapter(adapterProperyDetailImageSlidePager);
            slideIndicator.setViewPager(slidePager);
            // Converts 4 dp to pixels for the indicator dots. On a screen with density 2.0 the
            // radius is 8 px.
            slideIndicator.setRadius(4 * getResources().getDisplayMetrics().density);
            propertydetail_no_image.setVisibility(View.GONE);
        } else {
            slideParent.setVisibility(View.GONE);
            propertydetail_no_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the tab pager with description, locality and similar tabs, plus an ad-reply tab when
     * the viewer owns the listing.
     */
    private void setDetailPager() {
        tabLayoutView.setupWithViewPager(viewPagerView);
        AdapterSeachDetailPager searchDetailAdapter = new AdapterSeachDetailPager(getSupportFragmentManager());
        // One bundle holding the serialized property is shared as the arguments of every tab
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("propertydata", responseSearchPropertyData);
        FragmentPropertyDetailDescription descriptionFragment = new FragmentPropertyDetailDescription();
        descriptionFragment.setArguments(bundle);
        FragmentPropertyDetailLocality localityFragment = new FragmentPropertyDetailLocality();
        localityFragment.setArguments(bundle);
        FragmentPropertyDetailSimilar similarFragment = new FragmentPropertyDetailSimilar();
        similarFragment.setArguments(bundle);
        searchDetailAdapter.addFragmenents(descriptionFragment, getResources().getString(R.string.searchdetailtab_desc));
        searchDetailAdapter.addFragmenents(localityFragment, getResources().getString(R.string.searchdetailtab_locality));
        searchDetailAdapter.addFragmenents(similarFragment, getResources().getString(R.string.searchdetailtab_similar));
        // This uses the same owner check as manageView. The fragment reference is stored so
        // onSuccess can refresh its list.
        if (Appcontroller.getPref().getString("userid", "").equalsIgnoreCase(responseSearchPropertyData.getUser_id())) {
            fragmentPropertyDetailAdreply = new FragmentPropertyDetailAdreply();
            fragmentPropertyDetailAdreply.setArguments(bundle);
            searchDetailAdapter.addFragmenents(fragmentPropertyDetailAdreply, getResources().getString(R.string.searchdetailtab_adreply));
        }
        viewPagerView.setAdapter(searchDetailAdapter);
        // Keeps two pages on each side of the current tab alive, so the three or four tabs are not
        // recreated while swiping.
        viewPagerView.setOffscreenPageLimit(2);
        // Returns the scroll view to the top after the pager is filled.
        scrollParent.scrollTo(0, 0);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before every click is handled, including the back and retry
        // clicks.
        Templates.hideKeyBoard(context, view);
        switch (view.getId()) {
            case R.id.commontoolbar_backparent:
                finish();
                // The slide animation is applied after finish. The system back button in
                // onBackPressed uses the default transition instead.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
            case R.id.propertydetail_contactTv:
                supportViewContact.viewContact(responseSearchPropertyData);
                break;
            case R.id.propertydetail_queryTv:
                supportSendQuery.showQueryForm(responseSearchPropertyData.getProperty_id());
                break;
            case R.id.propertydetail_youtube:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(responseSearchPropertyData.getYt_video()));
                    startActivity(intent);
                } catch (Exception e) {
                    Templates.showSnackBar(context, "Unable to play youtube video.", tabLayoutView, false, false);
                }
                break;
            case R.id.commontoolbar_shareparent:
                Templates.socialShare(context, responseSearchPropertyData.getWeblink());
                break;
            case R.id.propertydetail_noconnectionretryTv:
                // Resends the request with the id saved from the intent. propertyDetail itself
                // hides this retry view again.
                propertyDetail(pId);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onMapTouch() {
        // Called by a tab fragment when its map is touched. This stops the scroll view from
        // intercepting the gesture, so dragging moves the map instead of scrolling the page.
        scrollParent.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onSuccess() {
        // Called through the callback passed to SendQuery in onCreate. The ad-reply list is
        // refreshed only when that tab exists, which is only for the listing's owner.
        if (fragmentPropertyDetailAdreply != null) {
            fragmentPropertyDetailAdreply.refreshList();
        }
    }

}
