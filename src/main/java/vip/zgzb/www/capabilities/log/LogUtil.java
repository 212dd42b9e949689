/*
 * Forwards to android.util.Log at four levels, only when AppDebug.DEBUG_LOG is set. When it is
 * off, nothing is written.
 */
package vip.zgzb.www.capabilities.log;

import android.util.Log;

import vip.zgzb.www.constant.AppDebug;

/**
 * 日志：只在 AppDebug.DEBUG_LOG 打开时输出
 */
public class LogUtil {

    public static void v(String tag, String msg) {
        if (AppDebug.DEBUG_LOG) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (AppDebug.DEBUG_LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (AppDebug.DEBUG_LOG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AppDebug.DEBUG_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
