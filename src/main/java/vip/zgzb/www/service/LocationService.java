package vip.zgzb.www.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：封装百度定位 LocationClient
 */
public class LocationService {
    private final LocationClient mClient;

    /**
     * High accuracy with GPS, bd09ll coordinates, address wanted, and one report per start (scan
     * span 0).
     */
    public LocationService(Context context) {
        mClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        mClient.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    /**
     * A started client is left as it is.
     */
    public void start() {
        if (!mClient.isStarted()) {
            mClient.start();
        }
    }

    public void stop() {
        mClient.stop();
    }
}
