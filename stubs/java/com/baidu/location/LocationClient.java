// Stand-in for the Baidu location SDK (not served by any registry): no Baidu service is called.
// Each start gives one report, and the client is then no longer started, so the next start
// locates again. The report is the newest last known location of Android's LocationManager over
// all its providers; without one (or without the location permission) it fails with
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
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            mStarted = false;
            BDLocation location = locate();
            for (BDLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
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
     * Starts locating; the report follows on the main thread. A started client is left as it is.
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
}
