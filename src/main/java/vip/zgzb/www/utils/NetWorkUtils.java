package vip.zgzb.www.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import vip.zgzb.www.capabilities.http.callback.BaseResponseListener;

/**
 * 网络状态检查
 */
public class NetWorkUtils {

    public static final String NET_ERROR = "网络连接失败，请检查网络设置";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when there is no network; the listener then gets onFail with NET_ERROR and no request
     * should be sent.
     */
    public static boolean checkNetworkNormal(Context context, BaseResponseListener listener) {
        if (isNetworkAvailable(context)) {
            return false;
        }
        listener.onFail(null, null, -1, NET_ERROR, -1);
        return true;
    }

    /**
     * True when there is no network, after a toast saying so.
     */
    public static boolean checkNetworkFirst(Context context) {
        if (isNetworkAvailable(context)) {
            return false;
        }
        ToastUtil.showToast(context, NET_ERROR);
        return true;
    }
}
