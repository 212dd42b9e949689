/*
 * Order detail callbacks: the loaded OrderDetailResp, and no-argument success signals for the
 * cancel, receive and buy-again actions.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.order.OrderDetailResp;
import vip.zgzb.www.business.IMvpView;

public interface IOrderDetailView extends IMvpView {
    void OrderDetailSuccess(OrderDetailResp resp);

    void onCancelSuccess();

    void onReceiveSuccess();

    void onBuyAgainSuccess();
}
