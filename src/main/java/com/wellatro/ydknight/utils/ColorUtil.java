package com.wellatro.ydknight.utils;

import com.wellatro.ydknight.R;

/**
 * The app's brand colour as a colour value.
 */
public class ColorUtil {

    public static int getPrimaryColor() {
        return ResUtil.getColor(R.color.colorPrimary);
    }
}
