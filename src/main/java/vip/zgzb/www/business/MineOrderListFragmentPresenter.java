/*
 * Fetches one page of the user's orders for a given tab through MineOrderListModel and delivers
 * the OrderListResp to the view's onListOrderSuccess. A loading indicator is shown when the
 * request starts and hidden in onAfter. Failures pass the error text and code to onError.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.bridge.model.MineOrderListModel;
import vip.zgzb.www.business.view.IOrderListFragmentView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MineOrderListFragmentPresenter extends BasePresenter<IOrderListFragmentView> {
    MineOrderListModel model = new MineOrderListModel();

    /**
     * tab and page are passed through as strings without checks. MineOrderListPresenter makes the
     * same model call but sends the result to a different view method.
     */
    public void doOrderUserPagination(Context context, String tab, String page) {
        model.doOrderUserPagination(context, tab, page, new ResponseListener<OrderListResp>() {
            @Override
            protected void onSuccess(OrderListResp data) {
                mvpView.onListOrderSuccess(data);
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
