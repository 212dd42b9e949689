// Stand-in for the SensorsData analytics SDK runtime (not served by any registry): the advice
// the woven onClick methods call after each click. It records an $AppClick event in memory
// when click tracking is on.
package com.sensorsdata.analytics.android.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.aspectj.lang.JoinPoint;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        Object[] args = joinPoint.getArgs();
        if (api == null || !api.isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)
                || args.length == 0 || !(args[0] instanceof View)) {
            return;
        }
        try {
            api.track("$AppClick", viewProperties((View) args[0]));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view's type, its id name (when it has one) and the activity it is shown in.
     */
    static JSONObject viewProperties(View view) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$element_type", view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // an id made in code has no name
            }
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            properties.put("$screen_name", context.getClass().getName());
        }
        return properties;
    }
}
