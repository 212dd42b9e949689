/*
 * Payment preparation callbacks, each delivering one response: receipt info, the result of paying
 * the order, and the pay types as an OrderPrepayResp.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.order.OrderPayResp;
import vip.zgzb.www.bean.response.order.OrderPrepayResp;
import vip.zgzb.www.bean.response.pay.PayReceiptInfoResp;
import vip.zgzb.www.business.IMvpView;

public interface IPayPrepareView extends IMvpView {
    void onPayReceiptSuccess(PayReceiptInfoResp infoResp);
    void onOrderPaySuccess(OrderPayResp resp);
    void onPayTypeSuccess(OrderPrepayResp resp);
}
