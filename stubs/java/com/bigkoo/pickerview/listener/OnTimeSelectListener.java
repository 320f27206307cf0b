// Replacement for Android-PickerView (com.bigkoo.pickerview): the callback a TimePickerView calls on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The chosen date; v is the confirm button that was tapped. */
    void onTimeSelect(Date date, View v);
}
