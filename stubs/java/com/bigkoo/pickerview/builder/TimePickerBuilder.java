// Replacement for Android-PickerView (com.bigkoo.pickerview): collects the options of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private String[] mLabels = {"", "", ""};
    private int mTitleColor = Color.BLACK;
    private int mCancelColor = 0xFF057DFF;
    private int mSubmitColor = 0xFF057DFF;
    private int mTitleBgColor = 0xFFF5F5F5;
    private int mBgColor = Color.WHITE;
    private boolean mCyclic;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** The picker always shows year, month and day; there are no hour, minute or second wheels. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /** Labels after the year, month and day wheels; hours, mins and seconds have no wheel. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mLabels = new String[]{year, month, day};
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        mTitleColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mCancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mSubmitColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        mBgColor = color;
        return this;
    }

    /** Whether the wheels wrap around at their ends. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        mCyclic = cyclic;
        return this;
    }

    /** The picker is always shown in a Dialog. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mLabels, mTitleColor, mCancelColor,
                mSubmitColor, mTitleBgColor, mBgColor, mCyclic);
    }
}
