package com.wellatro.ydknight.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Send-SMS-code button. start() counts 60 seconds down on the button and refuses clicks until the
 * count ends or clearTimer() stops it. isEnabled()/setEnabled() keep what the screen sets (the
 * number passes the check), so a keystroke during the count does not make the button usable again.
 */
public class CountdownButton extends AppCompatButton {
    private static final int SECONDS = 60;
    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (or restarts) the count.
     */
    public void start() {
        clearTimer();
        mNormalText = getText();
        setText(SECONDS + "秒后重发");
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText("重新获取");
            }
        }.start();
    }

    /**
     * Stops a running count and puts the original text back.
     */
    public void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mNormalText);
        }
    }

    @Override
    public boolean performClick() {
        // Taps during the count are ignored.
        return mTimer == null && super.performClick();
    }
}
