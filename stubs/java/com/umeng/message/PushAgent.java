// Stand-in for the Umeng push client library (not served by any registry): there is no push
// server. register() answers a device token made on this device (a random id kept in the app's
// preferences). Messages reach the app only as Intents to its own UmengMessageService
// (Upush/UPushService, named by setPushIntentServiceClass) with the message JSON in the "body"
// extra, so a test can deliver one.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;

    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /**
     * With no push server no message arrives here to be handed to the handler.
     */
    public void setMessageHandler(UmengMessageHandler messageHandler) {
    }

    /**
     * The service is the one the manifest declares; messages are Intents sent to it directly.
     */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
    }

    /**
     * Hands this device's token to the callback, making it on the first call.
     */
    public void register(IUmengRegisterCallback callback) {
        String token;
        synchronized (PushAgent.class) {
            SharedPreferences preferences = mContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
            token = preferences.getString("device_token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("device_token", token).apply();
            }
        }
        callback.onSuccess(token);
    }

    /**
     * Counts an app start; there is no server to count it for.
     */
    public void onAppStart() {
    }
}
