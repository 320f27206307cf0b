package com.wellatro.ydknight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that lays out as a vertical list unless the layout names another manager, with an
 * optional gap of one colour between rows.
 */
public class CustomRecyclerView extends RecyclerView {
    private ItemDecoration mDivider;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No screen sets a layout manager in code.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * A 1px grey line between rows.
     */
    public void setItemDivider() {
        setDivider(1, Color.parseColor("#cccccc"));
    }

    /**
     * A gap of sizePx in the given colour between rows.
     */
    public void setItemDivider(int sizePx, @ColorRes int color) {
        setDivider(sizePx, ContextCompat.getColor(getContext(), color));
    }

    private void setDivider(final int size, int color) {
        if (mDivider != null) {
            removeItemDecoration(mDivider);
        }
        final Paint paint = new Paint();
        paint.setColor(color);
        mDivider = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, 0, size);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                }
            }
        };
        addItemDecoration(mDivider);
    }
}
