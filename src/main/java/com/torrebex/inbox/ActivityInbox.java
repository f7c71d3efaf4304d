/*
 * Shows the message screen: a toolbar with a title and a back control, plus two tabs, inbox and
 * sent box, each a fragment inside a ViewPager. onCreate binds the views and shows a snackbar
 * warning when there is no connection. It then sets the title and the back listener and finally
 * builds the tabs.
 */
package com.torrebex.inbox;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.utils.Templates;
import com.torrebex.volley.VolleySingleton;

public class ActivityInbox extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.inbox_tab)
    TabLayout tabLayoutView;
    @BindView(R.id.inbox_tabpager)
    ViewPager viewPagerView;

    private Context context;
    private VolleySingleton volleySingleton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // it inflates.
        ButterKnife.bind(this);

        context = this;
        volleySingleton = VolleySingleton.getInstance();

        // With no connection only a notice is shown; the tabs are still built below.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, context.getString(R.string.internet_noconnnection),
                    viewPagerView, false, false);
        }

        manageView();

        setInboxTab();
    }

    private void manageView() {
        titleTv.setText(getString(R.string.heading_message));
        backParent.setOnClickListener(this);
    }

    private void setInboxTab() {
        tabLayoutView.setupWithViewPager(viewPagerView);
        FragmentInbox fragmentInbox = new FragmentInbox();
        FragmentSentbox fragmentSentbox = new FragmentSentbox();
        AdapterInboxPager adapterInboxPager = new AdapterInboxPager(getSupportFragmentManager());
        // The two pages are added in order, inbox first and then sent box, with their titles taken
        // from string resources.
        adapterInboxPager.addFragmenents(fragmentInbox, getResources().getString(R.string.inbox_inbox));
        adapterInboxPager.addFragmenents(fragmentSentbox, getResources().getString(R.string.inbox_sentbox));
        viewPagerView.setAdapter(adapterInboxPager);
        // A limit of two keeps both pages alive while the other one is shown, so switching tabs
        // does not rebuild either fragment.
        viewPagerView.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any click is handled; the back control closes the screen
        // with a slide toward the right.
        Templates.hideKeyBoard(context, view);
        switch (view.getId()) {
            case R.id.commontoolbar_backparent:
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
            default:
                break;
        }
    }


}
