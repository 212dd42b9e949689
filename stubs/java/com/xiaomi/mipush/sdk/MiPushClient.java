// Stand-in for the Xiaomi MiPush client library (not served by any registry): there is no push
// server. registerPush makes this device's reg id (a random id kept in the app's preferences)
// and answers it, like setUserAccount its account, as a command result broadcast to the app's
// own PushMessageReceiver (Mpush/MPushReceiver). Messages reach the app only as Intents to that
// receiver (see PushMessageReceiver), so a test can deliver one.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {

    public static void registerPush(Context context, String appID, String appToken) {
        String regId;
        synchronized (MiPushClient.class) {
            SharedPreferences preferences = context.getApplicationContext()
                    .getSharedPreferences("mipush", Context.MODE_PRIVATE);
            regId = preferences.getString("reg_id", null);
            if (regId == null) {
                regId = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("reg_id", regId).apply();
            }
        }
        Logger.log("register " + appID + ": " + regId);
        sendCommandResult(context, "register", regId);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        Logger.log("set-account " + userAccount);
        sendCommandResult(context, "set-account", userAccount);
    }

    /**
     * A successful (result code 0) command with one argument, sent to every receiver of this app
     * that extends PushMessageReceiver.
     */
    private static void sendCommandResult(Context context, String command, String argument) {
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(argument);
        Intent intent = new Intent();
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, arguments);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> receiverClass = Class.forName(receiver.name, false, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(receiverClass)) {
                    context.sendBroadcast(new Intent(intent).setClassName(context, receiver.name));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Logger.log(command + " not delivered: " + e);
        }
    }
}
