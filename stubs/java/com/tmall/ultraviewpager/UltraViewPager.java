// Stand-in for UltraViewPager: a FrameLayout around a support ViewPager that shows the neighbours of
// the current page beside it (multi-screen) and can size its height from the page width.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UltraViewPager extends FrameLayout {

    public enum ScrollMode {
        HORIZONTAL
    }

    private final ViewPager pager;
    private float multiScreen = 1f;
    private double itemRatio;
    private boolean autoMeasureHeight;

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The pages scroll horizontally, the one mode there is here. */
    public void setScrollMode(ScrollMode scrollMode) {
        if (scrollMode != ScrollMode.HORIZONTAL) {
            throw new IllegalArgumentException("unknown scroll mode " + scrollMode);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    /** This pager never scrolls by itself, so there is no auto-scroll running to stop. */
    public void disableAutoScroll() {
    }

    /** Each page takes {@code ratio} of the width, centred, with its neighbours showing at the sides. */
    public void setMultiScreen(float ratio) {
        if (ratio <= 0f || ratio > 1f) {
            throw new IllegalArgumentException("the ratio must be in (0, 1]: " + ratio);
        }
        multiScreen = ratio;
        requestLayout();
    }

    /** The page's width to height ratio, used when the height is measured from the width. */
    public void setItemRatio(double ratio) {
        itemRatio = ratio;
        requestLayout();
    }

    /** When true (and an item ratio is set), the height is the page width divided by the item ratio. */
    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        this.autoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    /** The transformer gets each page's offset from the centred page slot (0 centred, ±1 one page aside). */
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder,
                transformer == null ? null : (page, position) -> transformer.transformPage(page, offsetOf(page)));
    }

    private float offsetOf(View page) {
        int pageWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        if (pageWidth <= 0) {
            return 0f;
        }
        return (float) (page.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) / pageWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = Math.round(width * (1f - multiScreen) / 2f);
        if (pager.getPaddingLeft() != side || pager.getPaddingRight() != side) {
            pager.setPadding(side, 0, side, 0);
        }
        if (autoMeasureHeight && itemRatio > 0) {
            int height = (int) Math.round((width - 2 * side) / itemRatio) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
