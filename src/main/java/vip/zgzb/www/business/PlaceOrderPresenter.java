/*
 * Places orders through one PlaceOrderModel for an IPlaceOrderView. doOrderUserSubmit sends a
 * PlaceOrderReportReq and shows loading around the request. doPlaceOrderChangePayType sends a
 * RedPacketUseReq and returns a RedPacketInfoBean with no loading indicator, since its onBefore
 * and onAfter are empty. Both report failure through onError with the message and code.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.order.RedPacketUseReq;
import vip.zgzb.www.bean.request.shopcart.PlaceOrderReportReq;
import vip.zgzb.www.bean.response.order.RedPacketInfoBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.zgzb.www.bridge.model.IPlaceOrderView;
import vip.zgzb.www.bridge.model.PlaceOrderModel;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class PlaceOrderPresenter extends BasePresenter<IPlaceOrderView> {
    PlaceOrderModel model = new PlaceOrderModel();

    /**
     * The request object goes to the model as the caller built it, and the PlaceOrderReportResp
     * goes to onReportSuccess.
     */
    public void doOrderUserSubmit(Context context, PlaceOrderReportReq req) {
        model.doOrderUserSubmit(context, req, new ResponseListener<PlaceOrderReportResp>() {
            @Override
            protected void onSuccess(PlaceOrderReportResp data) {
                mvpView.onReportSuccess(data);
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
     * Runs without showing loading. The RedPacketInfoBean result reaches onPayTypeChangeSuccess.
     */
    public void doPlaceOrderChangePayType(Context context, RedPacketUseReq req) {
        model.doPlaceOrderChangePayType(context, req, new ResponseListener<RedPacketInfoBean>() {
            @Override
            protected void onSuccess(RedPacketInfoBean data) {
                mvpView.onPayTypeChangeSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
