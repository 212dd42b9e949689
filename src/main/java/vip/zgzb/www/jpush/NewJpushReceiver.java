package vip.zgzb.www.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * {@link MyReceiver} 极光推送
 */
public class NewJpushReceiver extends JPushMessageReceiver {

}
