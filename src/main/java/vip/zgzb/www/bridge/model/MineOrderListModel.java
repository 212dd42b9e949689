/*
 * Builds the request parameters for one page of the user's orders and passes them, with the
 * ORDER_USER_PAGINATION function id, to NetManager, which does the sending. Nothing is kept
 * between calls.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.constant.FunctionConstants;
import vip.zgzb.www.constant.RequestConstants;
import vip.zgzb.www.utils.NetWorkUtils;

/**
 * 我的订单列表
 */
public class MineOrderListModel implements Imodel {

    /**
     * One page of the orders under tab. Sent only when checkNetworkFirst returns false; otherwise
     * the listener gets no callback.
     */
    public void doOrderUserPagination(Context context, String tab, String page, ResponseListener<OrderListResp> listener) {
        if (!NetWorkUtils.checkNetworkFirst(context)) {
            // Each call builds a new map that holds only tab and page, under the RequestConstants
            // keys; HashMap leaves the order of the two entries unspecified.
            Map<String, Object> map = new HashMap<>();
            map.put(RequestConstants.TAB, tab);
            map.put(RequestConstants.PAGE, page);
            // The listener is handed on unchanged, so all of its callbacks come from NetManager.
            NetManager.getDefault().doOrderUserPagination(context, FunctionConstants.ORDER_USER_PAGINATION, map, listener);
        }
    }
}
