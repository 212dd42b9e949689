// Stand-in for the Baidu location SDK (not served by any registry): no Baidu service is called.
// Each report is the newest last known location of Android's LocationManager over the providers
// the option allows; without one (or without the location permission) the report fails with
// BDLocation.TypeCriteriaException and coordinates Double.MIN_VALUE. Reports reach the
// registered listeners on the main thread.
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
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts locating; the first report follows on the main thread. A started client is left as
     * it is.
     */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                if (!allows(provider)) {
                    continue;
                }
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    // no location permission for this provider
                }
            }
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE);
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, best.getLatitude(), best.getLongitude());
    }

    private boolean allows(String provider) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
        switch (mOption.locationMode) {
            case Device_Sensors:
                return gps;
            case Battery_Saving:
                return !gps;
            default:
                return !gps || mOption.openGps;
        }
    }
}
