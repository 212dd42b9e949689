// Stand-in for the Xiaomi MiPush client library (not served by any registry): the base of the
// app's MiPush receiver (Mpush/MPushReceiver). It turns a received Intent into the callbacks:
// an Intent with EXTRA_COMMAND is a command result (onReceiveRegisterResult for "register", then
// onCommandResult); any other is a message (MiPushMessage from its extras), handed to
// onNotificationMessageArrived / onNotificationMessageClicked when EXTRA_MESSAGE_TYPE says so,
// else to onReceivePassThroughMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_REASON = "reason";

    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_USER_ACCOUNT = "user_account";

    static final List<String> MESSAGE_KEYS = Arrays.asList(EXTRA_MESSAGE_TYPE, EXTRA_MESSAGE_ID,
            EXTRA_CONTENT, EXTRA_TITLE, EXTRA_TOPIC, EXTRA_ALIAS, EXTRA_USER_ACCOUNT);

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (extras.containsKey(EXTRA_COMMAND)) {
            MiPushCommandMessage message = new MiPushCommandMessage(extras.getString(EXTRA_COMMAND),
                    extras.getStringArrayList(EXTRA_COMMAND_ARGUMENTS), extras.getLong(EXTRA_RESULT_CODE),
                    extras.getString(EXTRA_REASON));
            if ("register".equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        MiPushMessage message = new MiPushMessage(extras);
        String type = extras.getString(EXTRA_MESSAGE_TYPE);
        if (TYPE_NOTIFICATION_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if (TYPE_NOTIFICATION_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    /**
     * All five callbacks are abstract in this stub, so a subclass must implement every one of
     * them; in the MiPush SDK they have empty bodies, and a receiver overrides only those it
     * needs.
     */
    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}
