/*
 * Hosts a six-page pager of property lists plus a subscriptions page, under a shared toolbar with
 * back and add buttons. onCreate binds the views and shows the no-connection view if offline. It
 * then reads an optional "startcontext" extra, wires the toolbar clicks and builds the pager,
 * which reads that extra, so getData must run before setDetailPager. Retry hides the no-connection
 * view and sends a visibility hint to the page in sight. The add button opens the posting screen
 * with request code 1981, and a successful result from it jumps to page 5.
 */
package com.torrebex.property;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.addproperty.ActivityPostProperty;
import com.torrebex.plansubscription.FragmentPlanSubscription;
import com.torrebex.propertydetail.AdapterSeachDetailPager;
import com.torrebex.utils.Templates;
import com.torrebex.volley.VolleySingleton;

public class ActivityMyProperty extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.properties_progressbarparent)
    RelativeLayout mainProgress;

    @BindView(R.id.properties_noconnectionView)
    RelativeLayout noConnectionView;
    @BindView(R.id.properties_noconnectionretryTv)
    TextView noConnectionRetryTV;

    @BindView(R.id.properties_nocontentView)
    RelativeLayout noContentView;

    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout rl_back_parent;

    @BindView(R.id.commontoolbar_titleTv)
    TextView header_tv_title;

    @BindView(R.id.my_property_tab)
    TabLayout tabLayoutView;
    @BindView(R.id.my_property_tab_pager)
    ViewPager viewPagerView;
    @BindView(R.id.commontoolbar_addpropertyparent)
    RelativeLayout postPropertyParent;

    private VolleySingleton volleySingleton;

    public int currentDisplayType = 0;
    public Context context;

    private String propertyId = "";
    /**
     * Stays "" unless the launching intent carries a "startcontext" extra; the value
     * "subscription", in any letter case, opens the pager on the subscriptions page.
     */
    private String startContext = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_property);

        ButterKnife.bind(this);

        context = this;

        // When offline, the snackbar and no-connection view appear, but the pager is still built
        // below, so its pages are created behind the overlay.
        if(!Templates.isInternetConnected(context)){
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), rl_back_parent, false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }

        // The progress overlay starts hidden; nothing in onCreate shows it again.
        loaderGone();

        // getData fills startContext, which setDetailPager reads at the end, so this call has to
        // stay ahead of it.
        getData();
        manageView();

        volleySingleton = VolleySingleton.getInstance();

        setDetailPager();
    }


    private void getData() {
        try {
            Intent intent = getIntent();
            // An intent with no extras makes getExtras() return null; the empty catch swallows the
            // resulting exception, so startContext keeps its "" default.
            startContext = intent.getExtras().getString("startcontext");
        } catch (Exception e) {

        }
    }


    private void manageView(){

        header_tv_title.setText(getString(R.string.manage_properties));

        rl_back_parent.setOnClickListener(this);
        noConnectionRetryTV.setOnClickListener(this);
        // The add-property button is hidden in the shared toolbar layout by default and is shown
        // only for this screen.
        postPropertyParent.setVisibility(View.VISIBLE);
        postPropertyParent.setOnClickListener(this);
    }


    private void loaderVisible(){
        try{
            mainProgress.setVisibility(View.VISIBLE);
        } catch(Exception e){ }
    }


    private void loaderGone(){
        try{
            mainProgress.setVisibility(View.GONE);
        } catch(Exception e){ }
    }



    // OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commontoolbar_backparent:
                finish();
                break;

            case R.id.properties_noconnectionretryTv:
                // Back online: the view goes and the tab in sight loads, as when it comes into view.
                if (Templates.isInternetConnected(context)) {
                    noConnectionView.setVisibility(View.GONE);
                    ((FragmentPagerAdapter) viewPagerView.getAdapter()).getItem(viewPagerView.getCurrentItem()).setUserVisibleHint(true);
                }
                break;

           case R.id.commontoolbar_addpropertyparent:
               Intent intentPostProperty=new Intent(new Intent(context, ActivityPostProperty.class));
               // Request code 1981 is what onActivityResult checks, so both numbers must change
               // together.
               startActivityForResult(intentPostProperty, 1981);
               overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 1981 moves the pager; a cancelled post leaves the current
        // page in place. Index 5 is the sixth page added in setDetailPager, the subscriptions
        // page.
        if(resultCode== RESULT_OK && requestCode== 1981){
            viewPagerView.setCurrentItem(5);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void setDetailPager() {
        tabLayoutView.setupWithViewPager(viewPagerView);
        AdapterSeachDetailPager searchDetailAdapter = new AdapterSeachDetailPager(getSupportFragmentManager());

        Bundle bundle = new Bundle();
        FragmentActiveProperty fragmentMyProperty = new FragmentActiveProperty();
        fragmentMyProperty.setArguments(bundle);
        // The order of these calls fixes the page indices: 0 all, 1 new, 2 active, 3 expired, 4
        // deleted, 5 subscriptions. The hard-coded 5 in this class depends on that order.
        searchDetailAdapter.addFragmenents(new FragmentAllProperty(), getResources().getString(R.string.all_properties));
        searchDetailAdapter.addFragmenents(new FragmentNewProperty(), getResources().getString(R.string.newly_posted_properties));
        searchDetailAdapter.addFragmenents(new FragmentActiveProperty(), getResources().getString(R.string.active_properties));
        searchDetailAdapter.addFragmenents(new FragmentExpiredProperty(), getResources().getString(R.string.expired_properties));
        searchDetailAdapter.addFragmenents(new FragmentDeletedProperty(), getResources().getString(R.string.deleted_properties));
        searchDetailAdapter.addFragmenents(new FragmentPlanSubscription(), getResources().getString(R.string.subscriptions));
        viewPagerView.setAdapter(searchDetailAdapter);
        // A limit of 5 keeps the visible page plus five others alive, so all six fragments stay in
        // memory and keep their state while the user swipes.
        viewPagerView.setOffscreenPageLimit(5);

        // The isEmpty check skips the comparison when the extra was absent and startContext is
        // still "".
        if (!TextUtils.isEmpty(startContext) && startContext.equalsIgnoreCase("subscription")) {
            viewPagerView.setCurrentItem(5);
        }
    }
}
