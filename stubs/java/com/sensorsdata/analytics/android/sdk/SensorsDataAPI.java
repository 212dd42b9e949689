// Stand-in for the SensorsData analytics SDK (not served by any registry): a plain analytics
// stand-in that sends nothing and keeps nothing, but the anonymous id the app reports to its
// server; the server address given to sharedInstance is not used.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {

    public enum DebugMode {
        DEBUG_OFF
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK
    }

    private static SensorsDataAPI sInstance;

    private final SharedPreferences mPreferences;

    private SensorsDataAPI(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("sensorsdata", Context.MODE_PRIVATE);
    }

    /**
     * Makes the instance; later calls keep the first one.
     */
    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl,
                                                             String configureUrl, DebugMode debugMode) {
        return sharedInstance(context);
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI(context);
        }
        return sInstance;
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        return sInstance;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableHeatMap() {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    /**
     * A random id made on the first call and kept in this app's preferences.
     */
    public synchronized String getAnonymousId() {
        String id = mPreferences.getString("anonymous_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            mPreferences.edit().putString("anonymous_id", id).apply();
        }
        return id;
    }

    public void flush() {
    }
}
