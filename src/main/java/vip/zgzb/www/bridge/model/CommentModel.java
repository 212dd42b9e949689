/*
 * Submits an order rating with product and service scores, sending nothing when the network check
 * returns true.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.order.CommentResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

/**
 * FileName: CommentModel.java
 * 订单评价
 */

public class CommentModel implements Imodel {
    public void doOrderUserComment(Context context, String order_id, String proScore, String serScore, ResponseListener<CommentResp> listener) {
        if (NetWorkUtils.checkNetworkNormal(context, listener)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        // The scores are sent as strings exactly as given; no range check happens here.
        map.put("product_score", proScore);
        map.put("service_score", serScore);
        String signMethod = "order.user.comment";
        NetManager.getDefault().doOrderUserComment(context, signMethod, map, listener);
    }
}
