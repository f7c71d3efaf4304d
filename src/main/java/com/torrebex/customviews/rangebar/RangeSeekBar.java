/*
 * Draws a horizontal track with two round thumbs that the user drags to pick a sub-range. The
 * thumb places are kept as fractions of the track. onDraw turns those fractions into x positions,
 * and onTouchEvent turns the touch x back into a fraction, so both depend on the same ends from
 * trackLeft and trackRight. A press picks which thumb to drag, later moves keep dragging it, and
 * moveThumb holds low at or below high.
 */
package com.torrebex.customviews.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torrebex.R;

/**
 * A bar with two thumbs that mark a low and a high end. The part of the track between them is
 * drawn in the app colour, and dragging moves the thumb nearest the touch (the low thumb never
 * passes the high one).
 */
public class RangeSeekBar extends View {

    private Paint trackPaint;
    private Paint rangePaint;
    private Paint thumbPaint;
    /**
     * Sizes in pixels, set once in init from dp values: a 10dp thumb radius, a 4dp track and a
     * 200dp default width.
     */
    private float thumbRadius;
    private float trackHeight;
    private int defaultWidth;
    /**
     * Thumb places as fractions of the track, 0 at the left end and 1 at the right.
     */
    private float lowFraction = 0f;
    private float highFraction = 1f;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture, so the dragged thumb does not switch
     * when it meets the other.
     */
    private boolean draggingLow;

    public RangeSeekBar(Context context) {
        super(context);
        init(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        thumbRadius = dp(10);
        trackHeight = dp(4);
        defaultWidth = (int) dp(200);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.grey));
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint = new Paint(trackPaint);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.app_green));
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.app_green));
    }

    /**
     * EXACTLY takes the given size, AT_MOST the default size within the limit, and UNSPECIFIED
     * the default size: the thumb height plus padding, and 200dp of width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measureSide(widthMeasureSpec, defaultWidth + getPaddingLeft() + getPaddingRight()),
                measureSide(heightMeasureSpec, defaultHeight));
    }

    private int measureSide(int measureSpec, int defaultSize) {
        int size = MeasureSpec.getSize(measureSpec);
        MeasureSpecMode mode = MeasureSpecMode.getMode(measureSpec);
        if (mode == MeasureSpecMode.EXACTLY) {
            return size;
        } else if (mode == MeasureSpecMode.AT_MOST) {
            return Math.min(defaultSize, size);
        }
        return defaultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lowX = left + lowFraction * (right - left);
        float highX = left + highFraction * (right - left);
        // Drawing order matters: the grey track first, the coloured range over it, then the thumbs
        // on top.
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        canvas.drawLine(lowX, centerY, highX, centerY, rangePaint);
        canvas.drawCircle(lowX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(highX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = trackLeft();
        float right = trackRight();
        // When the view is no wider than its padding plus two thumb radii, the track has no length
        // and the division below would be by zero or a negative span, so touches are ignored.
        if (right <= left) {
            return false;
        }
        // E.g. with width 400px, no padding and a 20px radius, the track runs from 20 to 380, so a
        // touch at x=200 gives 0.5, and touches beyond the ends clamp to 0 or 1.
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - left) / (right - left)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins, and a touch exactly midway picks the high thumb. When the
                // thumbs coincide, the low one is taken only for touches to their left, so stacked
                // thumbs can still be pulled apart either way.
                draggingLow = Math.abs(fraction - lowFraction) < Math.abs(fraction - highFraction)
                        || (lowFraction == highFraction && fraction < lowFraction);
                // Stops a scrolling parent from taking the gesture while a thumb is dragged;
                // ACTION_UP or ACTION_CANCEL hands it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(fraction);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float fraction) {
        if (draggingLow) {
            lowFraction = Math.min(fraction, highFraction);
        } else {
            highFraction = Math.max(fraction, lowFraction);
        }
        invalidate();
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        // Both ends are inset by the thumb radius so that a thumb at 0 or 1 is drawn wholly inside
        // the padding.
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
