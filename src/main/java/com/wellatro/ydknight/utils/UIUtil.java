package com.wellatro.ydknight.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.ydknight.R;

/**
 * Small view helpers.
 */
public class UIUtil {

    /**
     * A full-width text row for the school and canteen lists.
     */
    public static TextView getScItemTv(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setPadding(SizeUtil.dp15, SizeUtil.dp10, SizeUtil.dp15, SizeUtil.dp10);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(ResUtil.getColor(R.color.primaryTxtColor));
        tv.setText(text);
        return tv;
    }

    /**
     * The same row with an icon at its right end.
     */
    public static TextView getScItemTv(Context context, String text, @DrawableRes int icon) {
        TextView tv = getScItemTv(context, text);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        tv.setCompoundDrawablePadding(SizeUtil.dp10);
        return tv;
    }

    public static void moveEditTextEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * Amount fields: digits with at most two decimals.
     */
    public static void setInputFilterMoney(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilterDecimal(6, 2)});
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
