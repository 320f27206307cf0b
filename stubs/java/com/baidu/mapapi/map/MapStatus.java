// Plain stand-in for the Baidu map SDK's map status: the centre and the zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    /** The centre; null until one is set. */
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng mTarget;
        private float mZoom = 12f;

        /**
         * Without a target the map keeps its centre when the status is applied.
         */
        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        /**
         * The SDK's range is 4 to 21.
         */
        public Builder zoom(float zoom) {
            mZoom = Math.max(4f, Math.min(21f, zoom));
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, mZoom);
        }
    }
}
