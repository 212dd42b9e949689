/*
 * Fetches one page of expired red packets through InvalidRedPacketModel. It passes the result to
 * the view's onLoadSuccess, or the server message and code to onError. No loading indicator is
 * shown for this request.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.order.InvalidRedPacketResp;
import vip.zgzb.www.bridge.model.InvalidRedPacketModel;
import vip.zgzb.www.business.view.IInvalidRedPacketView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class InvalidRedPacketPresenter extends BasePresenter<IInvalidRedPacketView> {

    private InvalidRedPacketModel model = new InvalidRedPacketModel();

    /**
     * 已过期红包列表
     *
     * @param context
     * @param page
     */
    public void doInvalidRedPacketList(final Context context, String page) {
        // The presenter keeps no paging state, so the caller chooses each page and passes it as a
        // string.
        model.doInvalidRedPacketList(context, page, new ResponseListener<InvalidRedPacketResp>() {
            @Override
            protected void onSuccess(InvalidRedPacketResp data) {
                mvpView.onLoadSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                mvpView.onError(errMsg, errorCode);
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
