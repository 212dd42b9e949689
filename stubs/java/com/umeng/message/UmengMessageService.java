// Stand-in for the Umeng push client library (not served by any registry): the base of the
// app's push service (Upush/UPushService). Each Intent the service is started with is handed to
// onMessage on the main thread (the message JSON is in its "body" extra), then the service stops.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
