/*
 * Requests the list of all city zones, skipping the request when the network check returns true.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.response.home.HomeCityResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

/**
 * FileName: HomeCityModel.java
 * 所有城市列表
 */

public class HomeCityModel implements Imodel {
    public void doCommonRegionZones(Context context, ResponseListener<HomeCityResp> listener) {
        // checkNetworkFirst takes no listener, so when it returns true the listener receives no
        // callback from this method.
        if (NetWorkUtils.checkNetworkFirst(context)) {
            return;
        }
        String signMethod = "common.region.zones";
        NetManager.getDefault().doCommonRegionZones(context, signMethod, listener);
    }
}
