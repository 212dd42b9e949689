/*
 * Sends analytics events, login and logout to the Sensors Data SDK, each through the shared
 * instance obtained from the given context.
 */
package vip.zgzb.www.utils;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class TCEventHelper {

    /**
     * 采集事件
     */
    public static void onEvent(Context context, String eventName, JSONObject params) {
        SensorsDataAPI.sharedInstance(context).track(eventName, params);

    }

    /**
     * 登录操作
     */
    public static void mobLogin(Context context, String userId) {
        SensorsDataAPI.sharedInstance(context).login(userId);
    }

    /**
     * 退出登录
     */
    public static void mobLogout(Context context) {
        SensorsDataAPI.sharedInstance(context).logout();
    }

}
