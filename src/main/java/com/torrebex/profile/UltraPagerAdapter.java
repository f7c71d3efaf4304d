/*
 * Builds the pages of a view pager from a list of plans. Each plan gets its own page, and one
 * extra page always comes last. Plan pages show the plan's price, duration and name, load the
 * description as HTML into a WebView, and open SupportPlanSubscribe's dialog when the subscribe
 * button is pressed, but only if the property list is non-empty. The last page opens
 * SupportGetQuote's dialog instead. Each page's root view is also the key the pager tracks: it is
 * added to the container when created and removed when destroyed.
 */
package com.torrebex.profile;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrebex.R;
import com.torrebex.plansubscription.ResponsePlanData;
import com.torrebex.plansubscription.ResponsePlanPropertyData;
import com.torrebex.plansubscription.SupportGetQuote;
import com.torrebex.plansubscription.SupportPlanSubscribe;

import java.util.ArrayList;

/*
UltraViewPager pager adapter: one page per plan plus a final "customize" page
*/
public class UltraPagerAdapter extends PagerAdapter {
    private Context context;

    /**
     * Must be non-null, since the page count and the choice of page type both read its size.
     */
    private ArrayList<ResponsePlanData> data;
    private RelativeLayout mainProgress;
    /**
     * May be null or empty; the subscribe button then shows a toast instead of opening the dialog.
     */
    private ArrayList<ResponsePlanPropertyData> responsePlanPropertyData;

    public UltraPagerAdapter(ArrayList<ResponsePlanData> data, ArrayList<ResponsePlanPropertyData> responsePlanPropertyData, Context context, RelativeLayout progressbar_parent) {
        this.data = data;
        this.context = context;
        mainProgress = progressbar_parent;
        this.responsePlanPropertyData = responsePlanPropertyData;
    }

    @Override
    public int getCount() {
        // The extra page is the customize page; with 3 plans the pager has 4 pages, positions 0 to
        // 2 show plans and 3 is the customize page. With no plans, only the customize page
        // appears.
        return data.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout parentView;

        if (position < data.size()) {
            // The page is inflated without a parent and attached later with container.addView near
            // the end of this method.
            parentView = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_availableplan, null);

            Button subscribeBtn = (Button) parentView.findViewById(R.id.plan_subscribeBtn);

            WebView featureListView = (WebView) parentView.findViewById(R.id.plan_featureList);
            // Removes non-breaking spaces (U+00A0) from the description before it is loaded into
            // the WebView as HTML.
            String featureList = data.get(position).getDescription().replaceAll("\u00A0","");
            featureListView.loadData(featureList, "text/html", "UTF-8");

            TextView plan_chargeTv = (TextView) parentView.findViewById(R.id.plan_chargeTv);
            TextView plan_durationTv = (TextView) parentView.findViewById(R.id.plan_durationTv);
            TextView plan_typeTv = (TextView) parentView.findViewById(R.id.plan_typeTv);
            TextView plan_statusTv = (TextView) parentView.findViewById(R.id.plan_status);

            // TextUtils.isEmpty is true for null as well as "", so a missing price leaves the
            // label blank.
            plan_chargeTv.setText(TextUtils.isEmpty(data.get(position).getPrice()) ? "" : data.get(position).getPrice());
            // Only a non-empty duration gets the " days" suffix; "30" reads "30 days", while an
            // empty value shows nothing.
            plan_durationTv.setText(TextUtils.isEmpty(data.get(position).getDays_duration()) ? "" : data.get(position).getDays_duration() + " days");
            plan_typeTv.setText(TextUtils.isEmpty(data.get(position).getPlan_name()) ? "" : data.get(position).getPlan_name());

            subscribeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (responsePlanPropertyData != null && responsePlanPropertyData.size() > 0) {
                        // A new helper per click gives each dialog its own empty selected property
                        // id.
                        SupportPlanSubscribe supportPlanSubscribe = new SupportPlanSubscribe();
                        // The final position chosen when the page was built picks the plan that is
                        // passed to the dialog.
                        supportPlanSubscribe.showDialog(context, mainProgress, data.get(position), responsePlanPropertyData);
                    } else {
                        Toast.makeText(context, "No property found. Please create a property first.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            parentView = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_availableplan_customize, null);
            Button quoteBtn = (Button) parentView.findViewById(R.id.plancustomize_quoteBtn);

            quoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportGetQuote supportGetQuote = new SupportGetQuote();
                    supportGetQuote.showDialog(context, mainProgress);
                }
            });
        }

        container.addView(parentView);
        return parentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Detaches the view added in instantiateItem; the object passed in is that same view.
        container.removeView(view);
    }

}
