// Stand-in for the SensorsData analytics SDK runtime (not served by any registry): the advice
// the woven ExpandableListView group and child click methods call. It records an $AppClick
// event in memory when click tracking is on.
package com.sensorsdata.analytics.android.runtime;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.aspectj.lang.JoinPoint;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpandableListViewItemOnClickAspectj {

    private static final ExpandableListViewItemOnClickAspectj INSTANCE = new ExpandableListViewItemOnClickAspectj();

    public static ExpandableListViewItemOnClickAspectj aspectOf() {
        return INSTANCE;
    }

    /**
     * Arguments: parent, view, groupPosition, id.
     */
    public void onGroupClickAOP(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        track(args, String.valueOf(args[2]));
    }

    /**
     * Arguments: parent, view, groupPosition, childPosition, id.
     */
    public void onChildClickAOP(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        track(args, args[2] + ":" + args[3]);
    }

    private void track(Object[] args, String position) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (api == null || !api.isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)
                || !(args[0] instanceof View)) {
            return;
        }
        try {
            JSONObject properties = ViewOnClickListenerAspectj.viewProperties((View) args[0]);
            properties.put("$element_position", position);
            api.track("$AppClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
