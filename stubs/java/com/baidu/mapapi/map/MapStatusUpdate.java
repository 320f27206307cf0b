// Plain stand-in for the Baidu map SDK: a change of the map status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }

    MapStatus apply(MapStatus current) {
        return new MapStatus(mStatus.target != null ? mStatus.target : current.target, mStatus.zoom);
    }
}
