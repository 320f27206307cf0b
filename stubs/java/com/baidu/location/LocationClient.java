// Plain stand-in for the Baidu location SDK's client: there is no location service here, so while started it reports,
// every scan span on the main thread, the position Android's LocationManager holds (the newer of the GPS and network
// fixes, as held: no datum conversion). No position, no report.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * There is no Wi-Fi hotspot check here, so the request is not sent.
     */
    public boolean requestHotSpotState() {
        return false;
    }

    private void report() {
        if (!mStarted) {
            return;
        }
        BDLocation location = lastKnownLocation();
        if (location != null) {
            for (BDAbstractLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
        }
        int span = mOption.getScanSpan();
        if (mStarted && span >= 1000) {
            mHandler.postDelayed(mReport, span);
        }
    }

    private BDLocation lastKnownLocation() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location gps = mOption.isOpenGps() ? lastKnown(lm, LocationManager.GPS_PROVIDER) : null;
        Location network = lastKnown(lm, LocationManager.NETWORK_PROVIDER);
        if (gps != null && (network == null || gps.getTime() >= network.getTime())) {
            return new BDLocation(BDLocation.TypeGpsLocation, gps.getLatitude(), gps.getLongitude());
        }
        if (network != null) {
            return new BDLocation(BDLocation.TypeNetWorkLocation, network.getLatitude(), network.getLongitude());
        }
        return null;
    }

    private static Location lastKnown(LocationManager lm, String provider) {
        try {
            return lm.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission for, or no such, provider: no fix from it.
            return null;
        }
    }
}
