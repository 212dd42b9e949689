/*
 * Requests one page of the user's invalid red packets, skipping the request when the network check
 * returns true.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.order.InvalidRedPacketResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

public class InvalidRedPacketModel implements Imodel {
    public void doInvalidRedPacketList(Context context, String page, ResponseListener<InvalidRedPacketResp> listener) {
        // This check receives no listener, so a skipped request produces no callback here.
        if (NetWorkUtils.checkNetworkFirst(context)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        String signMethod = "order.user.getpacketinvalidlist";
        NetManager.getDefault().doInvalidRedPacketList(context, signMethod, map, listener);
    }
}
