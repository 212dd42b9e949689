/*
 * MVP view callbacks for placing an order: one for a payment-type change carrying red packet info,
 * one for a successful order report.
 */
package vip.zgzb.www.bridge.model;

import vip.zgzb.www.bean.response.order.RedPacketInfoBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.zgzb.www.business.IMvpView;

/**
 * <br> Description: 报单回调
 * <br>
 */

public interface IPlaceOrderView extends IMvpView {
    void onPayTypeChangeSuccess(RedPacketInfoBean redPacketInfoBean);

    void onReportSuccess(PlaceOrderReportResp data);
}
