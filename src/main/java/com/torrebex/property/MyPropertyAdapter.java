/*
 * Shows a user's own property listings in a RecyclerView and passes row actions back to a
 * caller-supplied InterfacePropertySelection. The caller fills the adapter through setList and
 * setPageNumber. onBindViewHolder then fills each row from its ResponseSearchPropertyData,
 * choosing labels and visibility from the item's type, sold, verified and status fields and from
 * the tab name given at construction, such as "deleted" or "expired". Each clickable view stores
 * its row position as a tag and uses this adapter as its listener, so onClick reads the tag back
 * and calls the matching interface method with the item at that position. Binding the last row of
 * a list of ten or more items asks the caller for the next page.
 */
package com.torrebex.property;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.searchproperty.ResponseSearchPropertyData;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MyPropertyAdapter extends RecyclerView.Adapter<MyPropertyAdapter.VH> implements View.OnClickListener {

    private InterfacePropertySelection mInterface;
    private Context mContext;
    private ArrayList<ResponseSearchPropertyData> list;
    private String selected_id = "0";
    /**
     * Tab name, compared case-insensitively with "deleted" and "expired" in onBindViewHolder to
     * choose which controls a row shows.
     */
    private String tag_name = "";
    private Set<Pair<String, String>> mCheckedItems = new HashSet<>();
    private int selectedPos = 2;

    public MyPropertyAdapter(Context context, String tag_name, InterfacePropertySelection c) {
        this.mContext = context;
        this.mInterface = c;
        this.tag_name = tag_name;
        this.list = new ArrayList<>();
    }

    public void setList(ArrayList<ResponseSearchPropertyData> list) {
        // pagedAt resets only when a different list object arrives; passing the same, grown list
        // back keeps it, so a size that has already been paged at does not ask a second time.
        if (list != this.list) pagedAt = 0;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Passed unchanged to onPagination; the adapter never advances it, so the caller sets the next
     * page number through setPageNumber.
     */
    private int page_count = 1;
    /** The list's size when the next page was last asked for: each size asks once. */
    private int pagedAt = 0;


    public void setPageNumber(int page) {
        this.page_count = page;

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Any exception while binding, for example from parsing the expiry date, is caught below
        // and ends the binding of that row early, leaving later steps such as the click listeners,
        // the image and the pagination check undone.
        try {
            ResponseSearchPropertyData item = list.get(position);
            if (item != null) {


                holder.tv_property_title.setText(item.getTitle() != null ? item.getTitle() : "");
                holder.tv_property_price.setText(item.getPrice() != null ? item.getPrice() : "");


                // "pg" and "rent" listings get "Mark As Rented". Other types get the layout's
                // label. Both cases fire the same markSold callback.
                if (TextUtils.isEmpty(item.getProperty_type()) == false &&
                        (item.getProperty_type().equalsIgnoreCase("pg") ||
                                item.getProperty_type().equalsIgnoreCase("rent"))) {
                    holder.tv_manage_marksold.setText("Mark As Rented");

                } else {
                    holder.tv_manage_marksold.setText(R.string.myproperty_marksold);
                }


                // Only the exact value "1", in any case, counts as sold. A sold row also hides the
                // mark-sold action, since it has already been marked; an unsold row shows it again.
                if (TextUtils.isEmpty(item.getSold_out()) == false) {
                    if (item.getSold_out().equalsIgnoreCase("1")) {
                        holder.iv_property_soldimage.setVisibility(View.VISIBLE);
                        holder.tv_manage_marksoldparent.setVisibility(View.GONE);
                    } else {
                        holder.iv_property_soldimage.setVisibility(View.GONE);
                        holder.tv_manage_marksoldparent.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.iv_property_soldimage.setVisibility(View.GONE);
                    holder.tv_manage_marksoldparent.setVisibility(View.VISIBLE);
                }


                if (TextUtils.isEmpty(item.getVeryfied()) == false) {
                    if (item.getVeryfied().equalsIgnoreCase("1")) {
                        holder.iv_property_verifiedimage.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_property_verifiedimage.setVisibility(View.GONE);
                    }
                } else {
                    holder.iv_property_verifiedimage.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(item.getRoom()) == false) {
                    // A room count with a locality reads as the count, " BHK, " and then the
                    // locality, for example "2 BHK, " plus the locality; a room count without a
                    // locality gives an empty address.
                    holder.tv_property_address.setText(item.getLocality() != null ? item.getRoom() + " BHK, " + item.getLocality() : "");
                } else {
                    holder.tv_property_address.setText(item.getLocality() != null ? item.getLocality() : "");
                }

                // The deleted tab sets the delete reason and hides the action, status and
                // mark-sold areas. Because this runs after the sold check, the mark-sold area
                // stays hidden here even for unsold items. The card gets no click listener in this
                // tab, so tapping it opens no details.
                if (tag_name.equalsIgnoreCase("deleted")) {
                    holder.myproperty_deletereasonTv.setText("Reason To Delete : " + item.getDelete_reason());
                    holder.myproperty_actionParent.setVisibility(View.GONE);
                    holder.myproperty_statusParent.setVisibility(View.GONE);
                    holder.tv_manage_marksoldparent.setVisibility(View.GONE);
                } else {
                    holder.myproperty_deletereasonTv.setVisibility(View.GONE);
                    holder.card_view_show_details.setTag(position);
                    holder.card_view_show_details.setOnClickListener(this);
                }
                // The expired tab also hides the mark-sold area, overriding the sold check above.
                if (tag_name.equalsIgnoreCase("expired")) {
                    holder.tv_manage_marksoldparent.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(item.getExpired_date()) == false) {
                        holder.myproperty_expireparent.setVisibility(View.VISIBLE);
                        String expire_date = item.getExpired_date();
                        // The date is split on "-" into year, month and day: a month part of "03"
                        // gives index 2, the default locale's third month name, and the row shows
                        // day, month name, year. Fewer than three parts or a non-numeric month
                        // throws, which the outer catch absorbs.
                        String[] mDate = expire_date.split("-");
                        String mName = new DateFormatSymbols().getMonths()[Integer.parseInt(mDate[1]) - 1];
                        holder.myproperty_expiredate.setText(mDate[2] + " " + mName + " " + mDate[0]);
                    } else {
                        holder.myproperty_expireparent.setVisibility(View.GONE);
                    }

                } else {
                    holder.myproperty_expireparent.setVisibility(View.GONE);

                }
                if (TextUtils.isEmpty(item.getStatus()) == false) {
                    holder.tv_property_status.setVisibility(View.VISIBLE);
                    holder.tv_property_statusimg.setVisibility(View.VISIBLE);
                    // Only "active" and "inactive", in any case, get a label and icon; any other
                    // non-empty status hides both views, as an empty one does.
                    if (item.getStatus().equalsIgnoreCase("active")) {
                        holder.tv_property_status.setText("PUBLISHED");
                        holder.tv_property_statusimg.setImageResource(R.drawable.ic_published_icon);
                    } else if (item.getStatus().equalsIgnoreCase("inactive")) {
                        holder.tv_property_status.setText("UNPUBLISHED");
                        holder.tv_property_statusimg.setImageResource(R.drawable.ic_un_published_icon);
                    } else {
                        holder.tv_property_status.setVisibility(View.GONE);
                        holder.tv_property_statusimg.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_property_status.setVisibility(View.GONE);
                    holder.tv_property_statusimg.setVisibility(View.GONE);
                }

                // The position stored here is what onClick reads back to find the item, so it is
                // the position as of this bind.
                holder.tv_property_send_feedback.setTag(position);
                holder.tv_manage_ad_replies.setTag(position);
                holder.tv_manage_marksold.setTag(position);
                holder.ll_delete_property.setTag(position);


                holder.tv_property_send_feedback.setOnClickListener(this);
                holder.tv_manage_ad_replies.setOnClickListener(this);
                holder.tv_manage_marksold.setOnClickListener(this);
                holder.ll_delete_property.setOnClickListener(this);

                // Image loading goes through the application-wide loader and display options held
                // by Appcontroller.
                Appcontroller.getImageLoader().displayImage(item.getImage(), holder.iv_property_image, Appcontroller.getDisplayImageOptions());

                //this is for pagination
                if (list.size() > 9 && list.size() - 1 == position) {
                    // Runs only when binding the last row of a list with 10 or more items, once
                    // for each length the list reaches, so an empty last page ends the paging.
                    if (list.size() > pagedAt) {
                        // Updated before the callback, so a rebind of the last row during
                        // onPagination cannot ask again. With 10 items, binding position 9 sets
                        // pagedAt to 10 and requests page_count; after a page of 10 more arrives,
                        // binding position 19 asks again.
                        pagedAt = list.size();
                        mInterface.onPagination(page_count, true);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every position gets its own view type, so a holder is never rebound to another position.
     * A holder is still bound again with another item at its position when the list changes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onClick(View v) {
        // Each case reads the position tag set in onBindViewHolder and passes the item at that
        // position, with an empty section string, to the matching callback.
        switch (v.getId()) {
            case R.id.tv_property_send_feedback:
                int feedbackPos = (int) v.getTag();
                mInterface.sendFeedback(feedbackPos, list.get(feedbackPos), "");
                break;
            case R.id.ll_delete_property:
                int deletePos = (int) v.getTag();
                mInterface.deleteProperty(deletePos, list.get(deletePos), "");
                break;
            case R.id.tv_manage_ad_replies:
                int repliesPos = (int) v.getTag();
                mInterface.manageAdReplies(repliesPos, list.get(repliesPos), "");
                break;
            case R.id.tv_manage_marksold:
                int soldPos = (int) v.getTag();
                mInterface.markSold(soldPos, list.get(soldPos), "");
                break;
            case R.id.card_view:
                int detailPos = (int) v.getTag();
                // Details open only for items whose sold_out value is non-empty, whether "1" or
                // not; an item with no sold_out value ignores the tap.
                if (TextUtils.isEmpty(list.get(detailPos).getSold_out()) == false) {
                    mInterface.showDetails(detailPos, list.get(detailPos), "");
                }
                break;

        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_property_item, viewGroup, false);
        return new VH(view);

    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_property_price)
        TextView tv_property_price;
        @BindView(R.id.tv_property_title)
        TextView tv_property_title;
        @BindView(R.id.tv_property_address)
        TextView tv_property_address;
        @BindView(R.id.tv_property_status)
        TextView tv_property_status;
        @BindView(R.id.tv_property_send_feedback)
        TextView tv_property_send_feedback;
        @BindView(R.id.tv_manage_ad_replies)
        TextView tv_manage_ad_replies;
        @BindView(R.id.ll_delete_property)
        LinearLayout ll_delete_property;
        @BindView(R.id.tv_manage_marksold)
        TextView tv_manage_marksold;
        @BindView(R.id.card_view)
        CardView card_view_show_details;
        @BindView(R.id.iv_property_image)
        ImageView iv_property_image;
        @BindView(R.id.tv_property_statusimg)
        ImageView tv_property_statusimg;
        @BindView(R.id.myproperty_statusParent)
        LinearLayout myproperty_statusParent;
        @BindView(R.id.myproperty_actionParent)
        LinearLayout myproperty_actionParent;
        @BindView(R.id.myproperty_deletereasonTv)
        TextView myproperty_deletereasonTv;
        @BindView(R.id.featuredview)
        RelativeLayout featuredview;
        @BindView(R.id.iv_property_soldimage)
        ImageView iv_property_soldimage;
        @BindView(R.id.iv_property_verifiedimage)
        ImageView iv_property_verifiedimage;
        @BindView(R.id.tv_manage_marksoldparent)
        LinearLayout tv_manage_marksoldparent;
        @BindView(R.id.myproperty_expireparent)
        LinearLayout myproperty_expireparent;
        @BindView(R.id.myproperty_expiredate)
        TextView myproperty_expiredate;
        public VH(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated MyPropertyAdapter$VH_ViewBinding;
            // the fields stay package-private so that binding class can assign them.
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Callbacks the hosting screen implements. Every call from this adapter passes an empty
     * section string, and onPagination always gets true for isLoadNext.
     */
    public interface InterfacePropertySelection {
        void showDetails(int position, ResponseSearchPropertyData mainItem, String section);

        void sendFeedback(int position, ResponseSearchPropertyData mainItem, String section);

        void manageAdReplies(int position, ResponseSearchPropertyData mainItem, String section);

        void markSold(int position, ResponseSearchPropertyData mainItem, String section);//handles mark as sold / mark as rented

        void deleteProperty(int position, ResponseSearchPropertyData mainItem, String section);

        void onPagination(int pageCount, boolean isLoadNext);
    }

    public void removeSingleItem(int pos) {
        // notifyItemRemoved updates just this row instead of redrawing the whole list; an index
        // outside the list throws IndexOutOfBoundsException from remove before any notification is
        // sent.
        list.remove(pos);// remove from list and refresh list.
        notifyItemRemoved(pos);
    }

}
