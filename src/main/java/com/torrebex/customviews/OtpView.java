/*
 * Collects a four-digit code in four single-digit EditText boxes laid side by side. Each box gets
 * a text watcher that moves focus forward once it holds a digit. Each box also gets a key listener
 * that, on backspace in an empty box, clears the box before it and focuses that box. Both
 * listeners reach their neighbours through the shared boxes array, and getOTP reads that array in
 * order.
 */
package com.torrebex.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry for a 4-digit code: four one-digit boxes in a row. Typing a digit moves to the next box,
 * and backspace in an empty box goes back to the previous one and clears it.
 */
public class OtpView extends LinearLayout {

    private static final int DIGITS = 4;

    private EditText[] boxes = new EditText[DIGITS];

    public OtpView(Context context) {
        super(context);
        init(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int boxWidth = dp(48);
        int margin = dp(6);
        for (int i = 0; i < DIGITS; i++) {
            // A final copy of the loop index, so the two listeners below know which box they
            // belong to.
            final int index = i;
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The one-character filter keeps every box to a single digit, so a filled box has
            // exactly length 1.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setSingleLine(true);
            box.setContentDescription("Digit " + (i + 1));
            LayoutParams params = new LayoutParams(boxWidth, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            box.setLayoutParams(params);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && index < DIGITS - 1) {
                        // boxes[index + 1] is only read when the user types, after the loop has
                        // filled the whole array; the last box (index 3) keeps focus.
                        boxes[index + 1].requestFocus();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].getText().length() == 0 && index > 0) {
                        // Clearing the previous box fires its watcher with length 0, which moves
                        // no focus, so focus stays where requestFocus puts it.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        // Returning true consumes the key, so the empty box does not also handle
                        // the delete.
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = box;
            addView(box);
        }
    }

    /**
     * The digits typed so far, in box order ("" when none).
     */
    public String getOTP() {
        StringBuilder otp = new StringBuilder();
        for (EditText box : boxes) {
            // Empty boxes add nothing, so with "1", "", "3" and "" the result is "13"; only a
            // length of 4 means every box is filled.
            otp.append(box.getText().toString());
        }
        return otp.toString();
    }

    private int dp(int value) {
        // Converts density-independent pixels to whole pixels by truncating; at a density of 2.0,
        // dp(48) gives 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
