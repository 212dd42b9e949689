// Stand-in for the Xiaomi MiPush client library (not served by any registry): a push message,
// read from a PushMessageReceiver Intent's extras. The extras named by the EXTRA_ constants of
// PushMessageReceiver fill the fields; every other string extra goes into getExtra().
package com.xiaomi.mipush.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {

    private final String messageId;
    private final String content;
    private final String title;
    private final String topic;
    private final String alias;
    private final String userAccount;
    private final HashMap<String, String> extra = new HashMap<>();

    MiPushMessage(Bundle extras) {
        messageId = extras.getString(PushMessageReceiver.EXTRA_MESSAGE_ID);
        content = extras.getString(PushMessageReceiver.EXTRA_CONTENT);
        title = extras.getString(PushMessageReceiver.EXTRA_TITLE);
        topic = extras.getString(PushMessageReceiver.EXTRA_TOPIC);
        alias = extras.getString(PushMessageReceiver.EXTRA_ALIAS);
        userAccount = extras.getString(PushMessageReceiver.EXTRA_USER_ACCOUNT);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !PushMessageReceiver.MESSAGE_KEYS.contains(key)) {
                extra.put(key, (String) value);
            }
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
