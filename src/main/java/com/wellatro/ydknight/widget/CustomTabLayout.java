package com.wellatro.ydknight.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * TabLayout whose selected-tab indicator can be narrowed: setIndicator puts left and right margins
 * on every tab view (the indicator spans the tab view), also on tabs added later.
 */
public class CustomTabLayout extends TabLayout {
    private int mIndicatorLeft;
    private int mIndicatorRight;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(int leftPx, int rightPx) {
        mIndicatorLeft = leftPx;
        mIndicatorRight = rightPx;
        applyIndicator();
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyIndicator();
    }

    private void applyIndicator() {
        // The first child is the strip holding one view per tab.
        if (getChildCount() == 0 || (mIndicatorLeft == 0 && mIndicatorRight == 0)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) tabView.getLayoutParams();
            lp.leftMargin = mIndicatorLeft;
            lp.rightMargin = mIndicatorRight;
            tabView.setLayoutParams(lp);
        }
    }
}
