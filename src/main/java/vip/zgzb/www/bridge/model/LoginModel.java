/*
 * Sends a logout request, returning early when the network check given the listener returns true.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.response.mine.LoginOutResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

/**
 * FileName: LoginModel.java
 */

public class LoginModel implements Imodel {

    public void doAuthLogout(Context context, ResponseListener<LoginOutResp> listener) {
        if (NetWorkUtils.checkNetworkNormal(context, listener)) {
            return;
        }
        String signMethod = "auth.logout";
        NetManager.getDefault().doAuthLogout(context, signMethod, listener);
    }

}
