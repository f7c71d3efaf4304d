/*
 * Lists area entries as name and size rows, and hides both empty rows and the separate heading
 * view when no sizes exist. Rows come from a shared item layout and are bound through the holder's
 * annotated fields. onBindViewHolder turns null fields into empty text and collapses rows whose
 * size is empty. It also records in isAnyValue whether any bound row had a size, so that binding
 * the last row can decide whether areaTv stays visible.
 */
package com.torrebex.propertydetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.searchproperty.ResponseSearchPropertyAreaData;

import java.util.ArrayList;

public class AdapterAreaDetailDesc extends RecyclerView.Adapter<AdapterAreaDetailDesc.SearchViewListHolder>{

    private Context mContext;
    private ArrayList<ResponseSearchPropertyAreaData> data;
    /**
     * Set to true by any row whose size is non-empty; nothing here sets it back to false.
     */
    private boolean isAnyValue=false;
    private TextView areaTv;


    public AdapterAreaDetailDesc(Context context, ArrayList<ResponseSearchPropertyAreaData> activityList, TextView areaTv) {
        mContext=context;
        data=activityList;
        this.areaTv=areaTv;

    }

    @Override
    public AdapterAreaDetailDesc.SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchdetaildesc, parent, false);
        return new AdapterAreaDetailDesc.SearchViewListHolder(view);
    }


    // One view type per row, so a holder is never reused for a different position
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final AdapterAreaDetailDesc.SearchViewListHolder holder, final int position) {

        ResponseSearchPropertyAreaData model=data.get(position);
        String name="";
        String value="";
        if(model.getName()!=null){
            name=model.getName();
        }
        if(model.getSize()!=null){
            value=model.getSize();
        }
        holder.itemsearchdetaildes_nameTv.setText(name);
        holder.itemsearchdetaildes_valueTv.setText(value);
        // Only an exactly empty size hides the row; a blank such as " " counts as a value. The
        // layout params are shrunk to 0x0 as well as set to GONE, so the hidden row takes no space
        // in the list.
        if(value.equalsIgnoreCase("")){
            holder.itemsearchdetaildes_mainView.setVisibility(View.GONE);
            holder.itemsearchdetaildes_mainView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
        }else {
            isAnyValue=true;
        }
        // Example: sizes "" and null give two hidden rows, and isAnyValue is still false when
        // position 1 binds, so areaTv is hidden. With sizes "" and "120", the last row sets the
        // flag just before this check, so areaTv stays shown.
        if(position==data.size()-1){
            if(isAnyValue==false){
                areaTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemsearchdetaildes_nameTv)
        TextView itemsearchdetaildes_nameTv;
        @BindView(R.id.itemsearchdetaildes_valueTv)
        TextView itemsearchdetaildes_valueTv;
        @BindView(R.id.itemsearchdetaildes_mainView)
        RelativeLayout itemsearchdetaildes_mainView;

        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
