// Stand-in for the JPush client library (not served by any registry): the base of the app's
// JPush receiver (jpush/NewJpushReceiver). The app overrides none of its callbacks, so a
// delivered broadcast has nothing to be handed to.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
