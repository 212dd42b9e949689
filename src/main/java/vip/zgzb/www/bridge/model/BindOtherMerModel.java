/*
 * Static helpers for merchant binding: saving a bind, registering one by type and content, and
 * fetching bind info by type. Each helper hands its server method string to NetManager.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.bean.BindOtherMer;
import vip.zgzb.www.bean.BindOtherMerBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * FileName: BindOtherMerModel.java
 */

public class BindOtherMerModel implements Imodel {

    public static void saveBondAction(Context context, BindOtherMer bindOtherMer, ResponseListener<BindOtherMerBean> listener) {
        String signMethod = "user.sundry.save";
        NetManager.getDefault().saveBond(context, signMethod, bindOtherMer, listener);
    }

    public static void resgiterbound(String type, String content, ResponseListener<BindOtherMerBean> listener) {
        String signMethod = "user.sundry.registerbound";
        // Uses the application context from GonaApplication, so callers need no Context of their
        // own.
        NetManager.getDefault().registerBond(GonaApplication.getContext(), signMethod, type, content, listener);
    }

    public static void getbindinfo(Context context, String type, ResponseListener<BindOtherMer> listener) {
        String signMethod = "user.sundry.getbindinfo";
        // This call takes type before the method string, unlike the other two calls to NetManager
        // in this class.
        NetManager.getDefault().getbindinfo(context, type, signMethod, listener);
    }
}
