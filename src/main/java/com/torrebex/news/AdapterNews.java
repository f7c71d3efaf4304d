/*
 * Shows news items as cards in a RecyclerView and opens a detail screen for the tapped one. Each
 * bound card stores its position as its tag and uses the adapter itself as its click listener. The
 * click reads the tag back and starts ActivityNewsDetail with that item's link in the "newsdata"
 * extra.
 */
package com.torrebex.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;

import java.util.ArrayList;

public class AdapterNews extends RecyclerView.Adapter<AdapterNews.SearchViewListHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<ResponseNewsData> responseNewsData;

    public AdapterNews(Context context, ArrayList<ResponseNewsData> responseNewsData) {
        mContext = context;
        this.responseNewsData = responseNewsData;

    }

    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup viewGroup, int viewTypes) {
        // Passing false attaches nothing yet. RecyclerView adds the row itself, while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newssimilar, viewGroup, false);
        return new SearchViewListHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(SearchViewListHolder viewHolder, int i) {
        final ResponseNewsData newsItem = responseNewsData.get(i);
        // Null titles and contents become empty text, which clears any text left from an earlier
        // bind.
        viewHolder.newsitem_nameTv.setText(newsItem.getNews_title() != null ? newsItem.getNews_title() : "");
        viewHolder.newsitem_descdetailTv.setText(newsItem.getNews_content() != null ? newsItem.getNews_content() : "");
        viewHolder.newsitem_mainParent.setOnClickListener(this);
        // The tag carries the position to onClick, because this one listener is shared by every
        // card.
        viewHolder.newsitem_mainParent.setTag(i);


    }


    @Override
    public int getItemCount() {
        return responseNewsData.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        switch (v.getId()) {

            case R.id.newsitem_mainParent:

                // A missing link is sent as an empty string rather than null.
                String s = responseNewsData.get(pos).getNews_link() != null ? responseNewsData.get(pos).getNews_link() : "";
                Intent newsDetailIntent = new Intent(new Intent(mContext, ActivityNewsDetail.class));
                newsDetailIntent.putExtra("newsdata", s);
                mContext.startActivity(newsDetailIntent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

        }

    }

    public class SearchViewListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.newsitem_mainParent)
        CardView newsitem_mainParent;
        @BindView(R.id.newsitem_nameTv)
        TextView newsitem_nameTv;
        @BindView(R.id.newsitem_descdetailTv)
        TextView newsitem_descdetailTv;

        public SearchViewListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }


}
