package com.wellatro.ydknight.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Shows a title followed by the time passed since a start moment, ticking every second, e.g.
 * "（外卖单）已下单 05:12". The tick stops while the view is detached, so recycled rows do not leak.
 */
public class CountDownView extends AppCompatTextView {
    private String mTitle = "";
    /**
     * Epoch milliseconds the clock counts from; 0 shows the title alone.
     */
    private long mStartTime;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        update();
    }

    public void setTime(long startTime) {
        mStartTime = startTime;
        update();
    }

    private void update() {
        removeCallbacks(mTick);
        if (mStartTime <= 0) {
            setText(mTitle);
            return;
        }
        long s = Math.max(0, (System.currentTimeMillis() - mStartTime) / 1000);
        String time = s >= 3600
                ? String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
        setText(mTitle + " " + time);
        postDelayed(mTick, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStartTime > 0) {
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
