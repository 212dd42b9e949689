/*
 * Handles JPush broadcasts and keeps its state in SPUtils preferences. A registration-id broadcast
 * sends the id to the Sensors Data profile and caches it. When the id differs from the cached one,
 * it reports device details through NetManager, and a successful reply stores a device-info
 * snapshot and the returned device id. A custom message is tracked, checked against the last
 * stored message text, and posted as a notification whose tap reaches NotificationClickReceiver
 * with the message's href. A JPush notification that is received is only logged. One that is
 * opened has its href passed to NativeUtils.
 */
package vip.zgzb.www.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.AppInfoBean;
import vip.zgzb.www.bean.response.ApplicationRespBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NativeUtils;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Each branch matches one JPushInterface action constant; any other action is ignored.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);//注册Id
			if (regId != null) {
				try {
					JSONObject properties = new JSONObject();
					// The id goes to the Sensors Data profile before the cache comparison, so it
					// is sent on every registration broadcast, even when unchanged.
					properties.put("jgAndroidId", regId);
					SensorsDataAPI.sharedInstance(context).profileSet(properties);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String cacheRegId = SPUtils.getRegistrationId(context);
				if (!cacheRegId.equals(regId)) {
					// The id is saved before registerDtk runs because both registerDtk and
					// saveFirstReportInfo read registered_id back from SPUtils.
					SPUtils.setRegistrationId(context, regId);
					registerDtk(context);
				}

			}

		}
		else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//接受推送过来的消息
			// Tracking runs before the duplicate check, so a message that is not shown is still
			// recorded as received.
			sensorsData(context, intent);
			processCustomMessage(context, bundle);

		}
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//接收到推送通知
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			receivingNotification(context, bundle);

		}
		else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {// 用户 点了推送通知
			openNotification(context, bundle);
		}
		else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			// RICH PUSH 回调不做处理
		}
		else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
		}
	}

	/**
	 * Records AppReceivedNotification with msg_title taken from the message body (EXTRA_MESSAGE),
	 * not a title. showInNotificationBar copies the same two values into the click intent.
	 */
	private void sensorsData(Context context, Intent intent) {
		final Bundle bundle = intent.getExtras();

		try {
			JSONObject properties = new JSONObject();
			properties.put("msg_title", bundle.getString(JPushInterface.EXTRA_MESSAGE));
			properties.put("msg_id", bundle.getString(JPushInterface.EXTRA_MSG_ID));
			SensorsDataAPI.sharedInstance(context).track("AppReceivedNotification", properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void openNotification(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Log.d(TAG, " title : " + title);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		Log.d(TAG, "message : " + message);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

		try {
			// Missing extras, unparseable JSON or no href key all land in the catch and only log,
			// so nothing is opened.
			JSONObject jsonObject = new JSONObject(extras);
			String href = jsonObject.getString("href");
			NativeUtils.serviceToNative(context, href, true);
			Log.d(TAG, "href :" + href);
		}
		catch (Exception e) {
			Log.d(TAG, "Exception" + e);
		}

		Log.d(TAG, "extras : " + extras);
	}

	private void goActivity(String href) {

	}

	/**
	 * Reports only when infoChange returns false, that is, with no usable snapshot or with any
	 * field different from now. The parameters match the snapshot except isEmulator and channel,
	 * which are stored but not sent.
	 */
	private void registerDtk(Context context) {
		if (!infoChange(context)) {
			Map<String, Object> params = new HashMap<>();
			params.put("uuid", PhoneUtil.getDeviceIMEI(context));
			params.put("app_name", context.getResources().getString(R.string.app_name));
			params.put("app_version", PhoneUtil.getVersionName(context));
			// Numbers become strings here, matching the string form saveFirstReportInfo stores and
			// infoChange compares.
			params.put("app_build_id", PhoneUtil.getVersionCode(context) + "");
			params.put("os_name", PhoneUtil.getPlatform());
			params.put("os_model", PhoneUtil.getDeviceModel());
			params.put("os_version", PhoneUtil.getOsVersion());
			params.put("screen_w", DensityUtil.getXScreenpx(context) + "");
			params.put("screen_h", DensityUtil.getYScreenpx(context) + "");
			params.put("registered_id", SPUtils.getRegistrationId(context));

			NetManager.getDefault().doAppReport(context, "app.reported", params, new ResponseListener<ApplicationRespBean>() {
				@Override
				protected void onSuccess(ApplicationRespBean response) {
					// The snapshot is written only on success, so after a failure the next
					// registerDtk call still finds no matching snapshot and reports again.
					saveFirstReportInfo(context);
					SPUtils.saveDeviceId(context, response.device_id);

				}

				@Override
				public void onFail(Call call, Exception e, int id, String errorMsg, int code) {

				}

				@Override
				public void onBefore(Request request, int id) {

				}

				@Override
				public void onAfter(int id) {

				}
			});
		}
	}

	/**
	 * Returns true only when a snapshot exists with non-null isEmulator and channel and all twelve
	 * fields equal the current values; each "Change" flag holds equality. Example: stored
	 * app_version "1.2", current "1.3", so app_versionChange is false, the result is false, and
	 * registerDtk reports.
	 */
	private boolean infoChange(Context context) {
		boolean infoChange = false;
		String jsonStr = SPUtils.getFirstReportInfo(context);
		if (StringUtil.isEmpty(jsonStr)) {
			infoChange = false;
			return infoChange;
		}
		AppInfoBean localBean = GsonHelper.toType(jsonStr, AppInfoBean.class);
		// A snapshot lacking isEmulator or channel counts as no snapshot and leads to a report.
		if (localBean.isEmulator == null) {
			infoChange = false;
			return infoChange;
		}
		if (localBean.channel == null) {
			infoChange = false;
			return infoChange;
		}
		boolean uuidChange = localBean.uuid.equals(PhoneUtil.getDeviceIMEI(context));
		boolean app_nameChange = localBean.app_name.equals(context.getResources().getString(R.string.app_name));
		boolean app_versionChange = localBean.app_version.equals(PhoneUtil.getVersionName(context));
		boolean app_build_idChange = localBean.app_build_id.equals(PhoneUtil.getVersionCode(context) + "");
		boolean os_nameChange = localBean.os_name.equals(PhoneUtil.getPlatform());
		boolean os_modelChange = localBean.os_model.equals(PhoneUtil.getDeviceModel());
		boolean os_versionChange = localBean.os_version.equals(PhoneUtil.getOsVersion());
		boolean screen_wChange = localBean.screen_w.equals(DensityUtil.getXScreenpx(context) + "");
		boolean screen_hChange = localBean.screen_h.equals(DensityUtil.getYScreenpx(context) + "");
		boolean registered_idChange = localBean.registered_id.equals(SPUtils.getRegistrationId(context));
		// Encodes the emulator check as "1" or "0", the same form saveFirstReportInfo writes.
		String emulatorstr = PhoneUtil.isEmulator(context) ? "1" : "0";
		boolean isEmulatorChange = localBean.isEmulator.equals(emulatorstr);
		boolean isChannelChange = localBean.channel.equals(LocalUtil.getChannel(context));

		infoChange = uuidChange && app_nameChange && app_versionChange && app_build_idChange && os_nameChange && os_modelChange && os_versionChange
		             && screen_wChange && screen_hChange && registered_idChange && isEmulatorChange && isChannelChange;
		return infoChange;
	}

	/**
	 * Reads every value from the same sources infoChange compares against, so right after a save
	 * all twelve comparisons match until something on the device changes.
	 */
	private void saveFirstReportInfo(Context context) {
		AppInfoBean bean = new AppInfoBean();
		bean.uuid = PhoneUtil.getDeviceIMEI(context);
		bean.app_name = context.getResources().getString(R.string.app_name);
		bean.app_version = PhoneUtil.getVersionName(context);
		bean.app_build_id = PhoneUtil.getVersionCode(context) + "";
		bean.os_name = PhoneUtil.getPlatform();
		bean.os_model = PhoneUtil.getDeviceModel();
		bean.os_version = PhoneUtil.getOsVersion();
		bean.screen_w = DensityUtil.getXScreenpx(context) + "";
		bean.screen_h = DensityUtil.getYScreenpx(context) + "";
		bean.registered_id = SPUtils.getRegistrationId(context);
		bean.isEmulator = PhoneUtil.isEmulator(context) ? "1" : "0";
		bean.channel = LocalUtil.getChannel(context);
		String jsonStr = GsonHelper.toJson(bean);
		SPUtils.saveFirstReportInfo(context, jsonStr);
	}

	/**
	 * Only logs the fields of a notification JPush has shown; a missing href key is printed and
	 * ignored.
	 */
	private void receivingNotification(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Log.d(TAG, " title : " + title);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		Log.d(TAG, "message : " + message);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

		try {
			JSONObject jsonObject = new JSONObject(extras);
			String href = jsonObject.getString("href");
			Log.d(TAG, "href :" + href);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d(TAG, "extras : " + extras);
	}

	private void registerToken(Context context, String tokenId) {
		LogUtil.d("registerToken", "tokenId = " + tokenId);
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}
			else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		try {
			String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String msgExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			String msgTitle = bundle.getString(JPushInterface.EXTRA_TITLE);

			LogUtil.d(TAG, "message:   " + msg);
			LogUtil.d(TAG, "extras:    " + msgExtra);
			LogUtil.d(TAG, "title:   " + msgTitle);

			// href stays empty when extras are empty or have no href key; malformed extras throw
			// JSONException and nothing is shown.
			String href = "";
			if (!StringUtil.isEmpty(msgExtra)) {
				JSONObject extrasJson = new JSONObject(msgExtra);
				href = extrasJson.optString("href", "");
			}
			// 与上次内容相同的消息不重复展示
			if (!StringUtil.isEmpty(msg)) {
				// Only the latest text is kept. For the sequence "A", "A", "B", "A", the second
				// "A" is skipped and the other three are shown.
				String lastContents = SPUtils.getPushContent(context);
				if (!StringUtil.isEmpty(lastContents)) {
					if (!lastContents.equals(msg)) {
						SPUtils.savePushContent(context, msg);
						// The title is passed empty, so the notification shows only the message
						// text.
						showInNotificationBar(context, "", href, msg, bundle);
					}
				}
				else {
					SPUtils.savePushContent(context, msg);
					showInNotificationBar(context, "", href, msg, bundle);
				}
			}
		} catch (JSONException e) {
			LogUtil.d(TAG, "unknown jpush reciver");
		}
	}

	private void showInNotificationBar(Context context, String title, String href, String msg, Bundle bundle) {
		// Only a non-empty href replaces the stored one. The click receiver reads the href that
		// its intent carries.
		if (!StringUtil.isEmpty(href)) {
			SPUtils.saveHref(context, href);
		}
		NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// If the service is unavailable nothing is posted, although a non-empty href has already
		// been saved.
		if (null != notifyMgr) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle(title);
			builder.setContentText(msg);
			builder.setSmallIcon(R.mipmap.ic_hqq_logo);
			builder.setTicker(msg);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);

			// A tap sends a broadcast to NotificationClickReceiver instead of starting an
			// activity; the extras let that receiver track the click and open the href.
			Intent intent = new Intent(context, NotificationClickReceiver.class);

			intent.putExtra("msg_title", bundle.getString(JPushInterface.EXTRA_MESSAGE));
			intent.putExtra("msg_id", bundle.getString(JPushInterface.EXTRA_MSG_ID));
			intent.putExtra("href", href);

			// Current time in whole seconds serves as both notification id and request code;
			// 5,000,250 ms gives 5000. A second message in the same second replaces the first
			// notification, and FLAG_UPDATE_CURRENT overwrites the first intent's extras.
			int pushId = (int) (System.currentTimeMillis() / 1000);
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(contentIntent);
			Notification notification = builder.build();

			notifyMgr.notify(pushId, notification);
		}
	}
}
