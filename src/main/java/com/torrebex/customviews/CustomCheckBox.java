/*
 * Check box that adds fixed dp spacing around its text and, when its layout sets the viewFontAsset
 * attribute, uses that asset as its typeface. Font loading is skipped in the layout editor
 * preview.
 */
package com.torrebex.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.torrebex.R;

public class CustomCheckBox extends AppCompatCheckBox {

    @Override
    public int getCompoundPaddingLeft() {
        // Converts 8 dp to pixels; the added 0.5 rounds to nearest, so at density 2.0 it gives
        // 16.5, truncated to 16 px.
        final float scale = getResources().getDisplayMetrics().density;
        int pixel = (int) (8 * scale + 0.5f);
        return super.getCompoundPaddingLeft() + pixel;
    }

    @Override
    public int getCompoundPaddingTop() {
        final float scale = getResources().getDisplayMetrics().density;
        int pixel = (int) (4 * scale + 0.5f);
        return super.getCompoundPaddingTop() + pixel;
    }

    @Override
    public int getCompoundPaddingBottom() {
        final float scale = getResources().getDisplayMetrics().density;
        int pixel = (int) (4 * scale + 0.5f);
        return super.getCompoundPaddingBottom() + pixel;
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Returning early in the editor preview keeps asset fonts from being loaded there.
        if (isInEditMode()) {
            return;
        }

        setCustomFont(context, attrs);
    }

    /**
     * This constructor never applies a custom font.
     */
    public CustomCheckBox(Context context) {
        super(context);

        if (isInEditMode()) {
            return;
        }

    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs,
                R.styleable.ViewStyle);
        // Null when the attribute is absent; the load then fails and the default typeface stays.
        String customFont = ta.getString(R.styleable.ViewStyle_viewFontAsset);
        setCustomFont(ctx, customFont);
        ta.recycle();
    }

    /**
     * Returns false and leaves the typeface unchanged when the asset cannot be loaded.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), asset);
        } catch (Exception e) {

            return false;
        }
        setTypeface(tf);
        return true;
    }
}
