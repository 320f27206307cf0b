// Plain stand-in for the Baidu map SDK's marker: an icon at a position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final BitmapDescriptor mIcon;
    private LatLng mPosition;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        super(zIndex);
        mPosition = position;
        mIcon = icon;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
