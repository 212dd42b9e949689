// Stand-in for the SensorsData analytics SDK runtime (not served by any registry): the advice
// the woven Fragment.onHiddenChanged calls. A fragment that becomes visible is recorded as an
// $AppViewScreen event in memory when fragment page tracking is on.
package com.sensorsdata.analytics.android.runtime;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.aspectj.lang.JoinPoint;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAspectj {

    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    /**
     * The join point's target is the fragment; its one argument is the new hidden flag.
     */
    public void onHiddenChangedMethod(JoinPoint joinPoint) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        Object[] args = joinPoint.getArgs();
        if (api == null || !api.isTrackFragmentAppViewScreenEnabled()
                || !api.isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)
                || Boolean.TRUE.equals(args[0]) || joinPoint.getTarget() == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("$screen_name", joinPoint.getTarget().getClass().getName());
            api.track("$AppViewScreen", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
