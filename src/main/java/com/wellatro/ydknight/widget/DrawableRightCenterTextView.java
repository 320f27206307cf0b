package com.wellatro.ydknight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * TextView that centres its text together with its right drawable (the drop-down arrow), instead
 * of pinning the drawable to the right edge.
 */
public class DrawableRightCenterTextView extends AppCompatTextView {

    public DrawableRightCenterTextView(Context context) {
        super(context);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && getWidth() > 0) {
            // Text and drawable are laid out from the left, the right padding pulls the drawable
            // next to the text, and the canvas shift centres the pair.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            int body = (int) Math.ceil(getPaint().measureText(getText().toString()))
                    + getCompoundDrawablePadding() + right.getIntrinsicWidth();
            int free = Math.max(0, getWidth() - body);
            if (getPaddingLeft() != 0 || getPaddingRight() != free) {
                setPadding(0, getPaddingTop(), free, getPaddingBottom());
            }
            canvas.translate(free / 2f, 0);
        }
        super.onDraw(canvas);
    }
}
