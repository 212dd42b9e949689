// Stand-in for the Umeng push client library (not served by any registry): message click and
// dismiss statistics. There is no server to report to; each call is written to the log.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final String TAG = "UTrack";
    private static UTrack sInstance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void trackMsgClick(UMessage msg) {
        UmLog.d(TAG, "click " + msg.msg_id);
    }

    public void trackMsgDismissed(UMessage msg) {
        UmLog.d(TAG, "dismiss " + msg.msg_id);
    }
}
