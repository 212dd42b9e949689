/*
 * Requests the list of red packets usable for an order, serializing the request's mchtJson with
 * fastjson into the mcht_json parameter.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.order.RedPacketUseReq;
import vip.zgzb.www.bean.response.order.RedPacketUseResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

public class RedPacketUseModel implements Imodel {

    public void doRedPacketUseInfo(Context mContext, RedPacketUseReq mRedPacketUseReq, ResponseListener<RedPacketUseResp> mListener) {
        // Sent only when checkNetworkFirst returns false;
        // PlaceOrderModel.doPlaceOrderChangePayType builds the same map but skips this check.
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mcht_json", JSON.toJSONString(mRedPacketUseReq.mchtJson));
            NetManager.getDefault().doRedPacketUseInfo(mContext, "order.user.getpacketlist", map, mListener);
        }
    }
}
