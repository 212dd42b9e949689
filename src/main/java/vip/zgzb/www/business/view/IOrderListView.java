/*
 * Single callback with the OrderListResp used to build the tab layout.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.business.IMvpView;

public interface IOrderListView extends IMvpView {
    void showTabLayoutSuccess(OrderListResp orderListResp);
}
