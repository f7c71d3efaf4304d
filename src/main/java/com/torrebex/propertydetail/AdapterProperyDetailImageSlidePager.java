package com.torrebex.propertydetail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.basic.Appcontroller;

import java.util.ArrayList;

/**
 * Pages of the property image slider: one banner image per URL, in list order, loaded through the
 * app's image loader.
 */
public class AdapterProperyDetailImageSlidePager extends PagerAdapter {

    /**
     * Bound anew to each page as it is created, then loaded with that page's URL.
     */
    @BindView(R.id.propertyslide_bannerImg)
    ImageView propertyslide_bannerImg;

    private Context context;
    private ArrayList<String> imageUrls;

    public AdapterProperyDetailImageSlidePager(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_propertydetailslide, container, false);
        ButterKnife.bind(this, page);
        Appcontroller.imageLoader.displayImage(imageUrls.get(position), propertyslide_bannerImg, Appcontroller.options);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
