// Stand-in for the SensorsData analytics SDK (not served by any registry): events, profile
// properties and the install event are kept in memory, in the order they were made, and are
// never sent; the server address given to sharedInstance is not used.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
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
    private final JSONObject mSuperProperties = new JSONObject();
    private final List<JSONObject> mEvents = new ArrayList<>();
    private final List<AutoTrackEventType> mAutoTrackEventTypes = new ArrayList<>();
    private boolean mTrackFragmentAppViewScreen;
    private String mLoginId;

    private SensorsDataAPI(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("sensorsdata", Context.MODE_PRIVATE);
    }

    /**
     * Makes the instance; later calls keep the first one.
     */
    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl,
                                                             String configureUrl, DebugMode debugMode) {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI(context);
        }
        return sInstance;
    }

    /**
     * The instance made by sharedInstance(context, serverUrl, ...), made here when there is none
     * yet.
     */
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
        mAutoTrackEventTypes.addAll(eventTypeList);
    }

    public boolean isAutoTrackEnabled(AutoTrackEventType type) {
        return mAutoTrackEventTypes.contains(type);
    }

    public void trackFragmentAppViewScreen() {
        mTrackFragmentAppViewScreen = true;
    }

    public boolean isTrackFragmentAppViewScreenEnabled() {
        return mTrackFragmentAppViewScreen;
    }

    /**
     * The visual heat map needs the server; nothing is sent, so there is nothing to switch on.
     */
    public void enableHeatMap() {
    }

    public void registerSuperProperties(JSONObject superProperties) {
        try {
            copy(superProperties, mSuperProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void track(String eventName, JSONObject properties) {
        record("track", eventName, properties);
    }

    /**
     * Recorded once per install: later calls are ignored.
     */
    public void trackInstallation(String eventName, JSONObject properties) {
        if (mPreferences.getBoolean("installation_tracked", false)) {
            return;
        }
        mPreferences.edit().putBoolean("installation_tracked", true).apply();
        record("track_installation", eventName, properties);
    }

    public void profileSet(JSONObject properties) {
        record("profile_set", null, properties);
    }

    public void login(String loginId) {
        mLoginId = loginId;
        record("track_signup", "$SignUp", null);
    }

    public void logout() {
        mLoginId = null;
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

    /**
     * Sending is what flush does; there is no server here, so the events stay in memory.
     */
    public void flush() {
    }

    /**
     * The records made so far, oldest first: each has type, event (if any), distinct_id, time and
     * properties.
     */
    public synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(mEvents);
    }

    private synchronized void record(String type, String eventName, JSONObject properties) {
        try {
            JSONObject all = new JSONObject();
            if (!"profile_set".equals(type)) {
                copy(mSuperProperties, all);
            }
            if (properties != null) {
                copy(properties, all);
            }
            JSONObject event = new JSONObject();
            event.put("type", type);
            event.put("event", eventName);
            event.put("distinct_id", mLoginId != null ? mLoginId : getAnonymousId());
            event.put("time", System.currentTimeMillis());
            event.put("properties", all);
            mEvents.add(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
