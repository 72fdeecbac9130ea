package com.github.cytetec.library.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60 s countdown on the "get code" text; the text is disabled until it ends.
 */
public class CodeTimer extends CountDownTimer {

    private TextView mTextView;

    public CodeTimer(TextView textView) {
        // 60 000 ms in all, with one tick every 1 000 ms.
        super(60000, 1000);
        this.mTextView = textView;
    }

    public void startTimerForTv() {
        mTextView.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the seconds, so 59 999 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
