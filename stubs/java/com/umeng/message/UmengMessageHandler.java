// Stand-in for the Umeng push client library (not served by any registry): the app's handler
// for custom messages. With no push server nothing calls it; messages reach the app through its
// UmengMessageService instead.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
