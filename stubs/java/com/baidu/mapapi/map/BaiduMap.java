// Plain stand-in for the Baidu map SDK's map: keeps its overlays and its status (no rendering, no animation).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus.Builder().build();

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.apply(mMapStatus);
    }

    /**
     * Lands on the new status at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        mOverlays.add(overlay);
        return overlay;
    }

    /**
     * The overlays added since the last clear, oldest first.
     */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }

    public void clear() {
        mOverlays.clear();
    }

    // Nothing is drawn, so there are no layers to switch.

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setCompassEnable(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }
}
