/*
 * Shows plain system toasts and icon toasts through CustomToast. The two icon toasts are static
 * and created lazily, so the context and icon of the first call carry over to later calls.
 */
package vip.zgzb.www.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.CustomToast;

/**
 * Toast统一管理类
 */
public class ToastUtil {

    /**
     * Shared by showErrorToast, showCustomToast and showScanToast, and whichever runs first fixes
     * the icon; showErrorToast shows the error icon only if it created the instance.
     */
    private static CustomToast mCustomToast;

    /**
     * Used only by showInfoToast; its drawableResourceID takes effect on the first call only.
     */
    private static CustomToast mInfoCustomToast;

    /**
     * @param context context
     * @param message 消息
     */
    public static void showToast(Context context, int message) {
        // -1 is treated as no message and shows nothing.
        if (message != -1) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param context context
     * @param message 消息
     */
    public static void showToast(Context context, String message) {
        if (message == null || context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast----居中
     *
     * @param context context
     * @param message 消息
     */
    public static void showToastCenter(Context context, String message) {
        if (message == null || context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示自定义的Toast
     *
     * @param context context
     * @param errorMsg 错误信息
     */
    public static void showErrorToast(Context context, String errorMsg) {
        if (context == null || errorMsg == null) {
            return;
        }
        if (mCustomToast == null) {
            mCustomToast = new CustomToast(context, R.mipmap.ic_toast_error_icon);
        }
        mCustomToast.show(errorMsg, 1000);
    }

    //自定义图标提示
    public static void showInfoToast(Context context, int drawableResourceID, String errorMsg) {
        if (context == null || errorMsg == null) {
            return;
        }
        if (mInfoCustomToast == null) {
            mInfoCustomToast = new CustomToast(context, drawableResourceID);
        }
        mInfoCustomToast.show(errorMsg, 1000);
    }

    /**
     * 显示自定义的Toast
     */
    private static void showCustomToast(Context context, String errorMsg, int drawableResourceID) {
        if (mCustomToast == null) {
            mCustomToast = new CustomToast(context, drawableResourceID);
        }
        mCustomToast.show(errorMsg, 1000);
    }

    /**
     * 尚未创建时初始化全局自定义Toast
     */
    public static void showScanToast(Context context, int drawableResourceID) {
        // Only creates the shared instance if needed; nothing is shown.
        if (context == null) {
            return;
        }
        if (mCustomToast == null) {
            mCustomToast = new CustomToast(context, drawableResourceID);
        }
    }
}
