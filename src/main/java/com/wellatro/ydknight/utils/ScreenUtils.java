/*
 * Reports the full display size in pixels through the application context, measured again on each
 * call.
 */
package com.wellatro.ydknight.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.wellatro.ydknight.base.App;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return size().x;
    }

    public static int getScreenHeight() {
        return size().y;
    }

    private static Point size() {
        Point point = new Point();
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealSize includes the system bars. The display-metrics fallback, used only when
            // no WindowManager is returned, may leave them out, so the two branches can report
            // different sizes.
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            point.x = App.getContext().getResources().getDisplayMetrics().widthPixels;
            point.y = App.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        return point;
    }
}
