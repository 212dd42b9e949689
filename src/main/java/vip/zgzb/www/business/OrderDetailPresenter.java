/*
 * Backs an order detail screen with four requests on one OrderDetailModel: loading the detail,
 * cancelling, confirming receipt and buying again. Each request shows loading when it starts and
 * hides it in onAfter. Each failure goes to the shared onError with message and code. Only the
 * detail request passes its response to the view. The cancel, receipt and buy-again callbacks drop
 * the response body and just signal success, so the view gets no data from them.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.order.OrderBuyAgain;
import vip.zgzb.www.bean.response.order.OrderCancleResp;
import vip.zgzb.www.bean.response.order.OrderDetailResp;
import vip.zgzb.www.bean.response.order.OrderReceiveResp;
import vip.zgzb.www.bridge.model.OrderDetailModel;
import vip.zgzb.www.business.view.IOrderDetailView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> {
    OrderDetailModel model = new OrderDetailModel();

    /**
     * Takes a single order_id, and the OrderDetailResp is handed to OrderDetailSuccess.
     */
    public void doOrderUserDetail(Context context, String order_id) {
        model.doOrderUserDetail(context, order_id, new ResponseListener<OrderDetailResp>() {
            @Override
            protected void onSuccess(OrderDetailResp data) {
                mvpView.OrderDetailSuccess(data);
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
     * order_ids is passed as one string that the caller builds. The OrderCancleResp is dropped,
     * and onCancelSuccess takes no arguments.
     */
    public void doOrderuserCancel(Context context, String order_ids) {
        model.doOrderuserCancel(context, order_ids, new ResponseListener<OrderCancleResp>() {
            @Override
            protected void onSuccess(OrderCancleResp data) {
                mvpView.onCancelSuccess();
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
     * Same shape as the cancel call: order_ids goes to the model as given, and the
     * OrderReceiveResp is not forwarded to onReceiveSuccess.
     */
    public void doOrderuserReceipt(Context context, String order_ids) {
        model.doOrderuserReceipt(context, order_ids, new ResponseListener<OrderReceiveResp>() {
            @Override
            protected void onSuccess(OrderReceiveResp data) {
                mvpView.onReceiveSuccess();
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
     * Works on a single order_id, unlike cancel and receipt. The OrderBuyAgain response is
     * ignored, and onBuyAgainSuccess is called with nothing.
     */
    public void doBuyAgain(Context context, String order_id) {
        model.doBuyAgain(context, order_id, new ResponseListener<OrderBuyAgain>() {
            @Override
            protected void onSuccess(OrderBuyAgain data) {
                mvpView.onBuyAgainSuccess();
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
