/*
 * Lists messages in a RecyclerView, either received or sent, as chosen by a flag fixed at
 * construction. Each bind fills one row from the ResponseAddMessageData at that position: sender
 * name, message, time, property title, a contact line built from email and phone, and the profile
 * picture. A reply control is shown only in received mode. There it is tagged with the position
 * and wired to this adapter, whose onClick opens the reply screen and passes the whole message
 * item along.
 */
package com.torrebex.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.manageadd.ActivityManageAddReply;
import com.torrebex.manageadd.ResponseAddMessageData;

import java.util.ArrayList;

public class AdapterInbox extends RecyclerView.Adapter<AdapterInbox.SearchViewListHolder>
        implements View.OnClickListener {
    private ArrayList<ResponseAddMessageData> responseAddMessageData;
    private Context mContext;
    /**
     * True for sent messages: rows then hide the reply control and never set its tag or listener.
     */
    private boolean isSent;

    /**
     * The context starts the reply activity and is cast to Activity on reply taps, so it must be
     * an Activity; the list is kept as given.
     */
    public AdapterInbox(Context context, ArrayList<ResponseAddMessageData> responseAddMessageData, boolean isSent) {
        mContext = context;
        this.responseAddMessageData = responseAddMessageData;
        this.isSent = isSent;
    }


    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_manageaddreply_message, parent, false);
        return new SearchViewListHolder(itemView);
    }

    /**
     * Each position is its own view type, so a row holder is only reused at the same position;
     * onCreateViewHolder inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SearchViewListHolder holder, int position) {
        ResponseAddMessageData data = responseAddMessageData.get(position);

        holder.nameTv.setText(data.getName() != null ? data.getName() : "");
        holder.messageTv.setText(data.getMessage() != null ? data.getMessage() : "");
        holder.daysTv.setText(data.getNotificationTime() != null ? data.getNotificationTime() : "");
        holder.propnameTv.setText(data.getProperty_title() != null ? data.getProperty_title() : "");
        String email = "";
        if (data.getEmail() != null) {
            email= data.getEmail();
        }
        String phone = "";
        if (data.getMobile() != null) {
            phone= data.getMobile();
        }
        String finalDeatail = "";
        if (!email.equals("")) {
            finalDeatail = finalDeatail + email;
        }
        if (!phone.equals("")) {
            if (!finalDeatail.equals("")) {
                finalDeatail = finalDeatail + " | " + phone;
            } else {
                finalDeatail = phone;
            }
        }

        holder.propdetailTv.setText(finalDeatail);

        // The picture is only requested when its URL is neither null nor empty.
        if (!TextUtils.isEmpty(data.getProfile_pic())) {
            Appcontroller.imageLoader.displayImage(data.getProfile_pic(),
                    holder.profileImg, Appcontroller.options, new ImageLoadingListener() {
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

        if (isSent) {
            holder.replyTv.setVisibility(View.GONE);
        } else {
            holder.replyTv.setVisibility(View.VISIBLE);
            holder.replyTv.setOnClickListener(this);
            // The position tag lets onClick find which message the reply belongs to.
            holder.replyTv.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return responseAddMessageData.size();
    }

    @Override
    public void onClick(View view) {
        // Only reply controls in received mode carry a tag and this listener, so they are the only
        // views that reach this method through this adapter.
        int pos = (int) view.getTag();
        switch (view.getId()) {

            case R.id.manageaddmessitem_replyTv: {
                // Puts the full message item into a Bundle under messagedata, then opens the reply
                // screen with a slide in from the right.
                Intent i = new Intent(new Intent(mContext, ActivityManageAddReply.class));
                Bundle bundle = new Bundle();
                bundle.putSerializable("messagedata", responseAddMessageData.get(pos));
                i.putExtras(bundle);
                mContext.startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            }

            default:
                break;
        }
    }


    /**
     * Holds one message row's views, filled by ButterKnife.bind through the binding class for this
     * holder.
     */
    public class SearchViewListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.manageaddmessitem_profileImg)
        ImageView profileImg;
        @BindView(R.id.manageaddmessitem_nameTv)
        TextView nameTv;
        @BindView(R.id.manageaddmessitem_messageTV)
        TextView messageTv;
        @BindView(R.id.manageaddmessitem_replyTv)
        TextView replyTv;
        @BindView(R.id.manageaddmessitem_dayTv)
        TextView daysTv;
        @BindView(R.id.manageaddmessitem_propertydetailTv)
        TextView propdetailTv;
        @BindView(R.id.manageaddmessitem_propertyTv)
        TextView propnameTv;

        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
