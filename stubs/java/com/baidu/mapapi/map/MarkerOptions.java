// Plain stand-in for the Baidu map SDK: the options a Marker is added with (a position and an icon are required).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /**
     * Nothing is drawn, so the order changes nothing.
     */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    Overlay build() {
        if (mPosition == null) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        if (mIcon == null) {
            throw new IllegalStateException("when you add marker, you must set the icon");
        }
        return new Marker(mPosition);
    }
}
