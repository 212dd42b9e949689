/*
 * Handles taps on notifications posted by MyReceiver. It tracks clickPushNotification with the
 * message title and id from the intent, clears the three push flags in preferences and opens the
 * intent's href through NativeUtils when it is non-empty.
 */
package vip.zgzb.www.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import vip.zgzb.www.utils.NativeUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;

public class NotificationClickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		String title = intent.getStringExtra("msg_title");
		String msgId = intent.getStringExtra("msg_id");
		try {
			JSONObject properties = new JSONObject();
			properties.put("msg_title", title);
			properties.put("msg_id", msgId);
			SensorsDataAPI.sharedInstance(context).track("clickPushNotification", properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All three flags are cleared on every tap, whatever source the message came from.
		SPUtils.saveIsMPush(context, false);
		SPUtils.saveIsUPush(context, false);
		SPUtils.saveIsJPush(context, false);
		// Uses the href this notification's intent carries; a message without one opens nothing.
		String href = intent.getStringExtra("href");
		if (!StringUtil.isEmpty(href)) {
			NativeUtils.serviceToNative(context, href, true);
		}

	}
}
