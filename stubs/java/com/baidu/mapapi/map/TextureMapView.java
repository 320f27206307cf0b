// Plain stand-in for the Baidu map SDK's map view: a plain frame that draws no map; its BaiduMap keeps the overlays
// and status set on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private static final int MAP_BACKGROUND = 0xFFF2EFE9;

    private final BaiduMap mMap = new BaiduMap();

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(MAP_BACKGROUND);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Nothing is rendered, so there is no rendering to resume or pause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }
}
