/*
 * Single callback giving a list fragment its loaded OrderListResp.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.business.IMvpView;

public interface IOrderListFragmentView extends IMvpView {
    void onListOrderSuccess(OrderListResp resp);
}
