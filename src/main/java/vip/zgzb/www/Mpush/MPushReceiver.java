/*
 * Receives Xiaomi push events and routes them. Pass-through messages carrying a topic or user
 * account are tracked in Sensors Analytics and forwarded as a Handler Message to the application
 * handler, while alias-only messages just update mAlias. A notification click parses the content's
 * "payload" field and hands it to NativeUtils.serviceToNative. Successful command results record
 * the latest registration id, alias, account, topic or accept-time window in instance fields. A
 * successful registration also stores the id as a Sensors profile property.
 */
package vip.zgzb.www.Mpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.utils.Log;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.utils.NativeUtils;

public class MPushReceiver extends PushMessageReceiver {

	private static final String TAG = "MPush";
	private String mRegId;
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;

	/**
	 * Tracks "AppReceivedNotification" with msg_title taken from the message content, not its
	 * title. Exceptions from building the JSON or from the SDK are printed and swallowed so that
	 * push handling continues.
	 */
	private void sensorsData(Context context, MiPushMessage miPushMessage) {
		try {
			JSONObject pushProp = new JSONObject();
			pushProp.put("msg_title", miPushMessage.getContent());
			pushProp.put("msg_id", miPushMessage.getMessageId());
			SensorsDataAPI.sharedInstance(context).track("AppReceivedNotification", pushProp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		message.getContent();
		// The branches are tested in order: topic, then alias, then user account. A message with
		// both a topic and an account is handled once, by the topic branch, and an alias-only
		// message is neither tracked nor forwarded.
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
			sensorsData(context, message);
			message.getUserAccount();
			Message msg = Message.obtain();
			// The whole MiPushMessage travels as msg.obj with what left at 0, and the application
			// handler decides how to use it.
			msg.obj = message;
			GonaApplication.getHandler().sendMessage(msg);
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			sensorsData(context, message);
			message.getUserAccount();
			Message msg = Message.obtain();
			msg.obj = message;
			GonaApplication.getHandler().sendMessage(msg);
		}
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		openNotification(context, message);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {

	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Each argument is null when the list is missing or too short, so a command with fewer
		// arguments never throws here.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			// A result code of 0 means success; any other code leaves the stored fields unchanged.
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("accept-time".equals(command)) {
			// The accept-time command carries two arguments, the start and end of the window.
			if (message.getResultCode() == 0L) {
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
			}
		}
		else {
			message.getReason();
		}
	}

	/**
	 * On a successful registration the id is kept and also set as the "xmAndroidId" profile
	 * property. Exceptions are swallowed, so an analytics failure does not affect the stored id.
	 */
	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		if ("register".equals(command)) {

			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				try {
					JSONObject userProp = new JSONObject();
					userProp.put("xmAndroidId", mRegId);
					SensorsDataAPI.sharedInstance(context).profileSet(userProp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			message.getReason();
		}
	}
	@SuppressLint("SimpleDateFormat")
	private static String getSimpleDate() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
		// "hh" pattern gives a 12-hour clock, so 15:05:00 on 7 March formats as "03-07 03:05:00".
		@SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
		return format.format(new Date());
	}

	/**
	 * The content must be a JSON object with a string "payload", which is passed as the link to
	 * serviceToNative. Malformed JSON or a missing key is caught and only logged, so the click
	 * opens nothing.
	 */
	private void openNotification(Context context, MiPushMessage message) {
			String content = message.getContent();
		try {
			JSONObject json = new JSONObject(content);
			String href = json.getString("payload");
			NativeUtils.serviceToNative(context, href, true);
			Log.d(TAG, "href :" + href);
		} catch (Exception e) {
			Log.d(TAG, "Exception" + e);
		}
	}
}
