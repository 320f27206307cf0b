package com.wellatro.ydknight.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText whose maximum length can be set from code. The length limit is kept when other filters
 * are set later (the dialog adds a decimal filter after setMaxLength).
 */
public class CustomEditText extends AppCompatEditText {
    /**
     * 0 means no limit set from code.
     */
    private int mMaxLength;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Drops any earlier length filter and appends the current limit.
        List<InputFilter> list = new ArrayList<>();
        for (InputFilter filter : filters) {
            if (!(filter instanceof InputFilter.LengthFilter) || mMaxLength <= 0) {
                list.add(filter);
            }
        }
        if (mMaxLength > 0) {
            list.add(new InputFilter.LengthFilter(mMaxLength));
        }
        super.setFilters(list.toArray(new InputFilter[0]));
    }
}
