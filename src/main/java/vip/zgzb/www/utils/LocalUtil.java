/*
 * Gathers app-level actions: reading the channel from manifest metadata, building query strings,
 * returning to the home screen, checking for the WeChat package, placing calls and clearing local
 * login data. goToHomePage works with the application's activity list and the event bus. It posts
 * an event for an existing home screen, starts one if none exists, then calls exitOnlyActivity.
 */
package vip.zgzb.www.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Map;
import java.util.TreeMap;

import vip.zgzb.www.GonaActivity;
import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.utils.cache.LocalJsonCache;

/**
 * 应用内常用操作
 */
public class LocalUtil {

    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * 渠道名：清单里 UMENG_CHANNEL 的值，没有时为空串
     */
    public static String getChannel(Context context) {
        // A missing package is caught and logged, and the method falls back to the empty string,
        // as it does for absent metadata.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get(CHANNEL_META_KEY);
                if (channel != null) {
                    // toString is needed because metadata values are not always strings; a numeric
                    // channel value is read as an Integer.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins the params as key=value with "&", in key order when isSort is set, else in the map's
     * own order. Example: {b=2, a=1} sorted gives "a=1&b=2".
     */
    public static String getUrlParamsByMap(Map<String, Object> params, boolean isSort) {
        // A TreeMap copy sorts keys in natural String order and leaves the caller's map unchanged.
        // Values go in as toString text with no URL encoding, and a null value becomes "null".
        Map<String, Object> map = isSort ? new TreeMap<>(params) : params;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 回到首页：通知 GonaActivity 切换到 bean.tab，并关闭其余界面。首页不在时重新打开它。
     */
    public static void goToHomePage(Activity activity, GoHomeBean bean) {
        boolean hasHome = false;
        for (Activity item : GonaApplication.getInstance().getActivityList()) {
            if (item instanceof GonaActivity) {
                hasHome = true;
            }
        }
        // The event is posted before any new home screen starts, so only an already running
        // GonaActivity can receive it. A newly started one gets the tab through gotoMainActivity
        // instead.
        EventBusUtil.sendEvent(new EventObj<>(Event.GOTO_HOME_PAGE, bean));
        if (!hasHome) {
            NavUtils.gotoMainActivity(activity, "", bean.tab);
        }
        GonaApplication.getInstance().exitOnlyActivity();
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Any successful lookup means the package is installed; flags 0 asks for no extra
            // package detail.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 拨打电话：有拨号权限时直接呼叫，否则打开拨号盘
     */
    public static void doCall(Context context, String phone) {
        boolean canCall = context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL dials straight away and needs CALL_PHONE; ACTION_DIAL only opens the dialer
        // with the number filled in.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 清除本地缓存：登录状态与用户信息、token、页面 JSON 缓存
     */
    public static void clearLocalCache(Context context) {
        // The three steps are independent: login status, the stored token (blanked, not removed)
        // and every file in the JSON cache directory, which is deleted synchronously.
        SPUtils.clearLogStatus(context);
        SPUtils.writeToLocalDeviceToken("");
        new LocalJsonCache<>(context).removeAll();
    }
}
