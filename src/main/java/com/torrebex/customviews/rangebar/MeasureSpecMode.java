/*
 * Enum that mirrors the three View.MeasureSpec modes so that measure code can switch on an enum
 * instead of raw int constants.
 */
package com.torrebex.customviews.rangebar;

import android.view.View;

public enum MeasureSpecMode {

    AT_MOST(View.MeasureSpec.AT_MOST),

    EXACTLY(View.MeasureSpec.EXACTLY),

    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    private final int mModeValue;

    MeasureSpecMode(int mode) {
        mModeValue = mode;
    }

    public static MeasureSpecMode getMode(int measureSpec) {
        // Strips the size bits so that only the mode bits are compared with each constant's value.
        int mode = View.MeasureSpec.getMode(measureSpec);
        for (MeasureSpecMode measureSpecMode : values()) {
            if (measureSpecMode.getModeValue() == mode) {
                return measureSpecMode;
            }
        }
        // Reached only if the mode matches none of the three constants.
        return null;
    }

    public int getModeValue() {
        return mModeValue;
    }

}
