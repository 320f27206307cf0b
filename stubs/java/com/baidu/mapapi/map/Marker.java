// Plain stand-in for the Baidu map SDK's marker: its position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng mPosition;

    Marker(LatLng position) {
        mPosition = position;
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
}
