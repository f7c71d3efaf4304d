/*
 * Shows message entries in a RecyclerView, one row per ResponseAddMessageData, and opens the reply
 * screen for a tapped row. onBindViewHolder copies the name, message, time, property title, a
 * combined email and phone line, and the profile picture into the row. It also stores the row's
 * position as the tag of its reply view. The adapter itself is the click listener: onClick reads
 * that tag back to pick the entry from the same list, or asks the user to log in when no user id
 * is stored.
 */
package com.torrebex.manageadd;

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
import com.torrebex.login.ActivityLogin;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.ConfirmationDialog;

import java.util.ArrayList;

public class AdapterManageAddMessage extends RecyclerView.Adapter<AdapterManageAddMessage.SearchViewListHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the caller's list object rather than a copy, so changes made through the caller's
     * reference appear only after a notify call.
     */
    private ArrayList<ResponseAddMessageData> data;

    public AdapterManageAddMessage(Context context, ArrayList<ResponseAddMessageData> data)
    {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_manageaddreply_message, parent, false);
        SearchViewListHolder evh = new SearchViewListHolder(itemView);
        return evh;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position gives every row its own view type. RecyclerView therefore reuses
        // a holder only for the same position and creates a new holder for each position it first
        // shows.
        return position;
    }

    @Override
    public void onBindViewHolder(SearchViewListHolder holder, int position) {

        final ResponseAddMessageData responseAddMessageData = data.get(position);

        holder.nameTv.setText(responseAddMessageData.getName()!=null?responseAddMessageData.getName():"");

        holder.messageTv.setText(responseAddMessageData.getMessage()!=null?responseAddMessageData.getMessage():"");

        holder.daysTv.setText(responseAddMessageData.getNotificationTime()!=null?responseAddMessageData.getNotificationTime():"");

        holder.propnameTv.setText(responseAddMessageData.getProperty_title()!=null?responseAddMessageData.getProperty_title():"");

        String email="";
        if(responseAddMessageData.getEmail() != null){
            email=responseAddMessageData.getEmail();
        }

        String phone="";
        if(responseAddMessageData.getMobile() != null){
            phone=responseAddMessageData.getMobile();
        }

        // Joins the non-empty parts with " | ". Email E and mobile P give "E | P", the mobile
        // alone gives "P", and neither gives an empty line.
        String finalDeatail="";
        if(!email.equals("")){
            finalDeatail=finalDeatail+email;
        }

        if(!phone.equals("")){
            if(!finalDeatail.equals("")){
                finalDeatail=finalDeatail+" | "+phone;
            } else {
                finalDeatail=phone;
            }
        }

        holder.propdetailTv.setText(finalDeatail);

        // A null or empty picture URL skips loading; the loader clears the image view instead, so
        // a reused row does not keep the previous item's picture.
        if (!TextUtils.isEmpty(responseAddMessageData.getProfile_pic())) {


            // The listener's four callbacks are empty, so the outcome of a load is handled only by
            // the shared loader and its options.
            Appcontroller.imageLoader.displayImage(responseAddMessageData.getProfile_pic(), holder.profileImg, Appcontroller.options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        } else {
            Appcontroller.imageLoader.displayImage(null, holder.profileImg, Appcontroller.options);
        }

        // The tag records the adapter position at bind time, and onClick relies on it to find the
        // entry in data.
        holder.replyTv.setOnClickListener(this);
        holder.replyTv.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row holder. ButterKnife.bind fills its seven views in the constructor through the matching
     * binding class, using the ids given in the annotations.
     */
    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.manageaddmessitem_profileImg) ImageView profileImg;
        @BindView(R.id.manageaddmessitem_nameTv) TextView nameTv;
        @BindView(R.id.manageaddmessitem_messageTV) TextView messageTv;
        @BindView(R.id.manageaddmessitem_replyTv) TextView replyTv;
        @BindView(R.id.manageaddmessitem_dayTv) TextView daysTv;
        @BindView(R.id.manageaddmessitem_propertydetailTv) TextView propdetailTv;
        @BindView(R.id.manageaddmessitem_propertyTv) TextView propnameTv;



        public SearchViewListHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void onClick(View v) {
        // Every reply view that reaches here received an Integer tag in onBindViewHolder. The
        // switch handles only the reply view's id.
        int pos = (Integer) v.getTag();
        switch (v.getId()) {

            case R.id.manageaddmessitem_replyTv:

                // A stored user id that is empty or absent counts as logged out; the "" default
                // covers the absent case.
                if(TextUtils.isEmpty(Appcontroller.getPref().getString("userid",""))){

                    ConfirmationDialog confirmationDialog=new ConfirmationDialog();
                    confirmationDialog.showDialog(mContext, "Login", "You need to login to use this feature!", "Login", "Cancel", new CallbackOnConfirmDialog() {
                        @Override
                        public void onPositive() {
                            // After opening login, finishAffinity ends this activity and those
                            // below it in the task that share its affinity, so going back does not
                            // return here.
                            Intent i = new Intent(new Intent(mContext, ActivityLogin.class));
                            ((Activity) mContext).startActivity(i);
                            ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            ((Activity) mContext).finishAffinity();
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
                else{
                    Intent i=new Intent(new Intent(mContext, ActivityManageAddReply.class));
                    Bundle bundle=new Bundle();
                    // The whole entry travels as a Serializable extra under the key "messagedata".
                    bundle.putSerializable("messagedata", data.get(pos));
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                break;
        }
    }

    public void refreshList(ArrayList<ResponseAddMessageData> data)
    {
        // Replaces the held list itself rather than its contents and redraws all rows, which
        // resets every reply tag to positions in the new list.
        this.data=data;
        notifyDataSetChanged();
    }

}
