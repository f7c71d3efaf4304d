package com.torrebex.customviews.chipview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrebex.R;

import java.util.List;

/**
 * Lays chips out left to right, wrapping onto a new line when a row is full. Each chip is drawn
 * from the layout its getColor() names (the default chip layout when that is 0), with the chip's
 * text in the layout's android:id/text1, and a tap reports the chip to the listener.
 */
public class ChipView extends ViewGroup {

    private List<Chip> chipList;
    @LayoutRes
    private int chipLayoutRes;
    private boolean hasBackground = true;
    private OnChipClickListener onChipClickListener;
    private int spacing;

    public ChipView(Context context) {
        super(context);
        init();
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * The layout used for chips whose getColor() is 0.
     */
    public void setChipLayoutRes(@LayoutRes int chipLayoutRes) {
        this.chipLayoutRes = chipLayoutRes;
    }

    /**
     * With false, chips keep the look of their own layout; with true, this view gives them its
     * plain chip background.
     */
    public void setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }

    /**
     * Keeps the given list itself (callers change its chips and then call refresh()) and draws it.
     */
    public void setChipList(List<Chip> chipList) {
        this.chipList = chipList;
        refresh();
    }

    public void setOnChipClickListener(OnChipClickListener onChipClickListener) {
        this.onChipClickListener = onChipClickListener;
    }

    /**
     * Rebuilds every chip view from the current list, numbering the chips by their place in it.
     */
    public void refresh() {
        removeAllViews();
        if (chipList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < chipList.size(); i++) {
            final Chip chip = chipList.get(i);
            chip.setPosition(i);
            int layoutRes = chip.getColor() != 0 ? chip.getColor() : chipLayoutRes;
            View chipView = inflater.inflate(layoutRes, this, false);
            TextView textView = (TextView) chipView.findViewById(android.R.id.text1);
            if (textView != null) {
                textView.setText(chip.getText());
            }
            if (hasBackground) {
                chipView.setBackgroundResource(R.drawable.bg_chipview_chip);
            }
            chipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChipClickListener != null) {
                        onChipClickListener.onChipClick(chip);
                    }
                }
            });
            addView(chipView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (rowWidth > 0 && rowWidth + spacing + childWidth > maxRowWidth) {
                // Starts a new row.
                height += rowHeight + spacing;
                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
                rowWidth += (rowWidth > 0 ? spacing : 0) + childWidth;
                rowHeight = Math.max(rowHeight, childHeight);
            }
            widest = Math.max(widest, rowWidth);
        }
        height += rowHeight;
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
