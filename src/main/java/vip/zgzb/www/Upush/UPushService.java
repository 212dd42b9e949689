/*
 * Handles Umeng push messages delivered as a JSON "body" extra. Custom content is shown as a local
 * notification only when it differs from the content last saved through SPUtils, and it then
 * replaces the saved value, so repeated deliveries of the same text are dropped. Every parsed
 * message is reported to UTrack as clicked. Tapping the notification broadcasts to
 * NotificationClickReceiver with the message URL as "href".
 */
package vip.zgzb.www.Upush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.jpush.NotificationClickReceiver;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;

public class UPushService extends UmengMessageService {

	private static final String TAG = UPushService.class.getName();

	@Override
	public void onMessage(Context context, Intent intent) {
		try {
			//取得消息体
			String message = intent.getStringExtra("body");
			// The body must be valid JSON. A missing extra or a parse error jumps to the catch and
			// is only logged, so nothing is shown or tracked.
			UMessage msg = new UMessage(new JSONObject(message));
			UmLog.d(TAG, "message="+message);    //消息体
			UmLog.d(TAG, "custom="+msg.custom);    //自定义消息的内容
			UmLog.d(TAG, "title="+msg.title);    //通知标题
			UmLog.d(TAG, "text="+msg.text);    //通知内容
			// A message without custom content shows nothing but still reaches the tracking below.
			if(!StringUtil.isEmpty(msg.custom)) {
				final String content = SPUtils.getPushContent(context);
				// With nothing stored, as on a first message, the content is always shown. For
				// example, with "A" stored, an incoming "A" is skipped, while "B" is saved and
				// shown.
				if(!StringUtil.isEmpty(content)) {
					if(!content.equals(msg.custom)) {
						SPUtils.savePushContent(context,msg.custom);
						showInNotificationBar(context, msg.title,msg.url, msg.custom);
					}
				} else {
					SPUtils.savePushContent(context,msg.custom);
					showInNotificationBar(context, msg.title,msg.url, msg.custom);
				}
			}
			{
				boolean isClickOrDismissed = true;
				if (isClickOrDismissed) {
					//自定义消息的点击统计
					UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
				} else {
					//自定义消息的忽略统计
					UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
				}
			}
		} catch (Exception e) {
			UmLog.e(TAG, e.getMessage());
		}
	}

		@SuppressWarnings("deprecation")
	private void showInNotificationBar(Context context, String title, String href, String body) {
		// The href is saved only when it is non-empty, and it is saved before the manager check,
		// so it is kept even when no notification can be posted.
		if (!StringUtil.isEmpty(href)) {
			SPUtils.saveHref(context, href);
		}
		NotificationManager notifyMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notifyMgr == null)
			return;
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle(title);
			builder.setContentText(body);
			builder.setSmallIcon(R.mipmap.ic_hqq_logo);
			// The custom body serves as both the notification text and the ticker.
			builder.setTicker(body);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);
			// The intent carries this message's href to the click receiver.
			Intent notificationIntent = new Intent(context,
					NotificationClickReceiver.class);
			notificationIntent.putExtra("href", href);

			// The current time in seconds is both the PendingIntent request code and the
			// notification id, so messages in different seconds stay separate and each carries its
			// own href. Two in the same second share an id: the second replaces the first, and
			// FLAG_UPDATE_CURRENT overwrites its extras.
			int requestCode = (int) (System.currentTimeMillis() / 1000);
			PendingIntent intent = PendingIntent.getBroadcast(context,
					requestCode, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(intent);
			Notification notification = builder.build();
			notifyMgr.notify(requestCode, notification);
	}
}
