/*
 * Wraps four order actions (detail, cancel, receipt confirmation and buy-again), each as a one-key
 * parameter map sent through NetManager. The detail lookup is gated by checkNetworkFirst, while
 * the three actions use checkNetworkNormal, which also receives the listener. In every case the
 * request is sent only when the check returns false. The class holds no state.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.order.OrderBuyAgain;
import vip.zgzb.www.bean.response.order.OrderCancleResp;
import vip.zgzb.www.bean.response.order.OrderDetailResp;
import vip.zgzb.www.bean.response.order.OrderReceiveResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

public class OrderDetailModel implements Imodel {

    public void doOrderUserDetail(Context mContext, String order_id, ResponseListener<OrderDetailResp> mListener) {
        // When checkNetworkFirst returns true, no request is made and this method does not touch
        // mListener.
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_id", order_id);
            NetManager.getDefault().doOrderUserDetail(mContext, "order.user.detail", map, mListener);
        }
    }

    /**
     * 取消订单
     * @param mContext
     * @param order_ids
     * @param mListener
     */
    public void doOrderuserCancel(Context mContext, String order_ids, ResponseListener<OrderCancleResp> mListener) {
        // Unlike the detail lookup, the listener is handed to checkNetworkNormal, so on a failed
        // check that utility, not this method, decides whether the caller hears back.
        if (!NetWorkUtils.checkNetworkNormal(mContext, mListener)) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_ids", order_ids);
            NetManager.getDefault().doOrderuserCancel(mContext, "order.user.cancel", map, mListener);
        }
    }

    /**
     * 确认收货
     * @param mContext
     * @param order_ids
     * @param mListener
     */
    public void doOrderuserReceipt(Context mContext, String order_ids, ResponseListener<OrderReceiveResp> mListener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, mListener)) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_ids", order_ids);
            NetManager.getDefault().doOrderuserReceipt(mContext, "order.user.receipt", map, mListener);
        }
    }

    /**
     * 再次购买
     * @param mContext
     * @param order_id
     * @param mListener
     */
    public void doBuyAgain(Context mContext, String order_id, ResponseListener<OrderBuyAgain> mListener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, mListener)) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_id", order_id);
            // Buy-again goes to the shopping cart method shoppingcart.add-product-order with the
            // single key order_id, not order_ids.
            NetManager.getDefault().doBuyAgain(mContext, "shoppingcart.add-product-order", map, mListener);
        }
    }
}
