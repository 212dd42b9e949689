/*
 * Carries the payment steps of an order through one PayPrepareModel: fetching the available pay
 * types, paying the order with a chosen type, and fetching receipt info. Each step shows loading
 * before its request, hides it in onAfter, and forwards its typed response to a matching view
 * method. All three share onError, so on failure the view sees only the message and code. Nothing
 * here enforces the order of the steps; the caller decides when to invoke each one.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.order.OrderPayResp;
import vip.zgzb.www.bean.response.order.OrderPrepayResp;
import vip.zgzb.www.bean.response.pay.PayReceiptInfoResp;
import vip.zgzb.www.bridge.model.PayPrepareModel;
import vip.zgzb.www.business.view.IPayPrepareView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class OrderPreparePayPresenter extends BasePresenter<IPayPrepareView> {

    PayPrepareModel model = new PayPrepareModel();

    /**
     * wxEnable is forwarded to the model as a string alongside the order ids. The OrderPrepayResp
     * goes to onPayTypeSuccess.
     */
    public void doOrderUserPrepay(Context context, String order_ids, String wxEnable) {
        model.doOrderUserPrepay(context, order_ids, wxEnable, new ResponseListener<OrderPrepayResp>() {
            @Override
            protected void onSuccess(OrderPrepayResp data) {
                mvpView.onPayTypeSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * orderIds and type are passed through unchecked. The OrderPayResp goes to onOrderPaySuccess
     * for the view to act on.
     */
    public void doOrderUserPay(Context context, String orderIds, String type) {
        model.doOrderUserPay(context, orderIds, type, new ResponseListener<OrderPayResp>() {
            @Override
            protected void onSuccess(OrderPayResp data) {
                mvpView.onOrderPaySuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Looks up by receipt_id rather than by order ids. The PayReceiptInfoResp goes to
     * onPayReceiptSuccess.
     */
    public void doPayReceiptInfo(Context context, String receipt_id) {
        model.doPayReceiptInfo(context, receipt_id, new ResponseListener<PayReceiptInfoResp>() {
            @Override
            protected void onSuccess(PayReceiptInfoResp data) {
                mvpView.onPayReceiptSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }
}
