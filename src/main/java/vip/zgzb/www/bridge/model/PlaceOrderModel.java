/*
 * Submits an order and refreshes red packet info when the pay type changes. Nested request fields
 * are serialized to JSON strings with fastjson before the flat map is handed to NetManager.
 * Neither method checks the network first.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.order.RedPacketUseReq;
import vip.zgzb.www.bean.request.shopcart.PlaceOrderReportReq;
import vip.zgzb.www.bean.response.order.RedPacketInfoBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class PlaceOrderModel implements Imodel {

    public void doOrderUserSubmit(Context mContext, PlaceOrderReportReq mPlaceOrderReportReq,  ResponseListener<PlaceOrderReportResp> mListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("addr_id", mPlaceOrderReportReq.addr_id);
        map.put("amount", mPlaceOrderReportReq.amount);
        map.put("tab", mPlaceOrderReportReq.tab);
        // skuOrderMap is flattened into one JSON string under sku_json; addr_id, amount and tab
        // above are put as they are, even when null.
        map.put("sku_json", JSON.toJSONString(mPlaceOrderReportReq.skuOrderMap));
        // redpacket_ids is added only for a non-null, non-empty list, as a JSON array string; with
        // none selected, the key is absent.
        if (null != mPlaceOrderReportReq.redpacket_ids && mPlaceOrderReportReq.redpacket_ids.size() > 0) {
            map.put("redpacket_ids", JSON.toJSONString(mPlaceOrderReportReq.redpacket_ids));
        }
        NetManager.getDefault().doOrderUserSubmit(mContext, "order.user.submit", map, mListener);
    }

    /**
     * 切换支付方式更新数据
     * @param context
     * @param mRedPacketUseReq
     * @param mListener
     */
    public void doPlaceOrderChangePayType(Context context, RedPacketUseReq mRedPacketUseReq, ResponseListener<RedPacketInfoBean> mListener){
        Map<String, Object> map = new HashMap<>();
        // Only mchtJson is read from the request and put as the mcht_json string, the same
        // encoding RedPacketUseModel.doRedPacketUseInfo uses.
        map.put("mcht_json", JSON.toJSONString(mRedPacketUseReq.mchtJson));
        NetManager.getDefault().doPlaceOrderChangePayType(context, "order.user.getpacketinfo", map, mListener);
    }

}
