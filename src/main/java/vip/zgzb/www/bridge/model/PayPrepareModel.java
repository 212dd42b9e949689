/*
 * Sends the three payment-step requests (prepay, pay and receipt info), each as a small parameter
 * map through NetManager.getDefault(). None of the methods checks the network first. Every
 * parameter is put unconditionally, so null arguments end up as null map values.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.order.OrderPayResp;
import vip.zgzb.www.bean.response.order.OrderPrepayResp;
import vip.zgzb.www.bean.response.pay.PayReceiptInfoResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class PayPrepareModel implements Imodel {

    /**
     * 订单支付准备
     * @param context
     * @param mListener
     */
    public void doOrderUserPrepay(Context context, String order_ids, String wxPayEnalbe, ResponseListener<OrderPrepayResp> mListener){
        Map<String, Object> map = new HashMap<>();
        map.put("order_ids", order_ids);
        // The wxPayEnalbe argument is put under the key wxpay_enabled as the string the caller
        // gives.
        map.put("wxpay_enabled", wxPayEnalbe);
        NetManager.getDefault().doOrderUserPrepay(context, "order.user.prepay", map, mListener);
    }

    /**
     * 订单支付
     * @param context
     * @param order_ids
     * @param type
     * @param mListener
     */
    public void doOrderUserPay(Context context, String order_ids, String type, ResponseListener<OrderPayResp> mListener){
        Map<String, Object> map = new HashMap<>();
        map.put("order_ids", order_ids);
        // type is put as passed, with no validation in this method.
        map.put("type", type);
        NetManager.getDefault().doOrderUserPay(context, "order.user.pay", map, mListener);
    }

    /**
     * 支付完成-订单详情
     * @param context
     * @param receipt_id
     * @param mListener
     */
    public void doPayReceiptInfo(Context context, String receipt_id, ResponseListener<PayReceiptInfoResp> mListener){
        Map<String, Object> map = new HashMap<>();
        // This step is keyed by a receipt_id rather than by order ids.
        map.put("receipt_id", receipt_id);
        NetManager.getDefault().doPayReceiptInfo(context, "pay.receipt.info", map, mListener);
    }
}
