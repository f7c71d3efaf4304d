/*
 * Shows the replies of one thread in a RecyclerView, one row per ResponseAddReplyData, with the
 * same name, message, time, property title, email and phone line, and picture fields as the
 * message list. refreshList replaces the whole list. addMessage appends one entry to the held
 * list, animates only that insertion and scrolls the given RecyclerView to it. Each row's reply
 * view gets the adapter as its click listener and the row position as its tag.
 */
package com.torrebex.manageadd;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.ArrayList;

public class AdapterManageAddReply extends RecyclerView.Adapter<AdapterManageAddReply.SearchViewListHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the caller's list by reference. addMessage appends to this same object, so the
     * caller's list grows as well.
     */
    private ArrayList<ResponseAddReplyData> data;

    public AdapterManageAddReply(Context context, ArrayList<ResponseAddReplyData> data)
    {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_manageaddreply_reply, parent, false);
        SearchViewListHolder evh = new SearchViewListHolder(itemView);
        return evh;
    }

    @Override
    public int getItemViewType(int position)
    {
        // One view type per position, so a holder is reused only for the position it was created
        // for.
        return position;
    }

    @Override
    public void onBindViewHolder(SearchViewListHolder holder, int position) {

        final ResponseAddReplyData responseAddReplyData = data.get(position);

        holder.nameTv.setText(responseAddReplyData.getName()!=null?responseAddReplyData.getName():"");

        holder.messageTv.setText(responseAddReplyData.getMessage()!=null?responseAddReplyData.getMessage():"");

        holder.daysTv.setText(responseAddReplyData.getNotificationTime()!=null?responseAddReplyData.getNotificationTime():"");

        holder.propnameTv.setText(responseAddReplyData.getProperty_title()!=null?responseAddReplyData.getProperty_title():"");

        String email="";
        if(responseAddReplyData.getEmail() != null){
            email=responseAddReplyData.getEmail();
        }

        String phone="";
        if(responseAddReplyData.getMobile() != null){
            phone=responseAddReplyData.getMobile();
        }

        // Joins the non-empty parts with " | ". Email E and mobile P give "E | P", the email alone
        // gives "E", and neither gives an empty line.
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

        // Only a non-empty picture URL starts a load, and the listener's callbacks are empty.
        if (!TextUtils.isEmpty(responseAddReplyData.getProfile_pic())) {


            Appcontroller.imageLoader.displayImage(responseAddReplyData.getProfile_pic(), holder.profileImg, Appcontroller.options,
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
        }

        // The position tag is what onClick reads back when the reply view is tapped.
        holder.replyTv.setOnClickListener(this);
        holder.replyTv.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.manageaddreplyitem_profileImg) ImageView profileImg;
        @BindView(R.id.manageaddreplyitem_nameTv) TextView nameTv;
        @BindView(R.id.manageaddreplyitem_messageTV) TextView messageTv;
        @BindView(R.id.manageaddreplyitem_replyTv) TextView replyTv;
        @BindView(R.id.manageaddreplyitem_dayTv) TextView daysTv;
        @BindView(R.id.manageaddreplyitem_propertydetailTv) TextView propdetailTv;
        @BindView(R.id.manageaddreplyitem_propertyTv) TextView propnameTv;



        public SearchViewListHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast holds because every view given this listener received an Integer tag in
        // onBindViewHolder.
        int pos = (Integer) v.getTag();
        switch (v.getId()) {
        }
    }

    public void refreshList(ArrayList<ResponseAddReplyData> data)
    {
        // Swaps in a new list object and redraws all rows, so later addMessage calls append to
        // this new list.
        this.data=data;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null held list, since the entry is added to it in place.
     */
    public void addMessage(ResponseAddReplyData data, RecyclerView replyList){

        this.data.add(data);
        // After the add, size() - 1 is the new entry's index. With 3 replies it lands at 3, only
        // row 3 is announced, and the list scrolls to 3 so it is visible.
        notifyItemInserted(this.data.size() - 1);
        replyList.scrollToPosition(this.data.size() - 1);
    }

}
