/*
 * Requests one page of orders for a tab with the same MineOrderListModel call as the fragment
 * presenter, but passes the OrderListResp to showTabLayoutSuccess. No loading indicator is shown,
 * because onBefore and onAfter do nothing. Errors reach onError with the message and code.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.bridge.model.MineOrderListModel;
import vip.zgzb.www.business.view.IOrderListView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MineOrderListPresenter extends BasePresenter<IOrderListView> {
    MineOrderListModel model = new MineOrderListModel();

    public void doOrderUserPagination(Context context, String tab, String page) {
        model.doOrderUserPagination(context, tab, page, new ResponseListener<OrderListResp>() {
            @Override
            protected void onSuccess(OrderListResp data) {
                mvpView.showTabLayoutSuccess(data);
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
