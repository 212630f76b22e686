/*
 * Shows a countdown in seconds on a TextView and keeps it unclickable while counting. When time
 * runs out, it restores a given text and makes the view clickable again.
 */
package com.r2224779752.jbe.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private String mReGetString;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String reGetString) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mReGetString = reGetString;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59,999 ms remaining shows "59S".
        mTextView.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {

        mTextView.setText(mReGetString);
        mTextView.setClickable(true);
    }
}
