/*
 * Loads one page of merchants through MineStoreModel. The MineMerchantResp goes to the view's
 * onLoadSuccess, and a failure sends the error text and code to onError. The onBefore and onAfter
 * hooks are empty, so this presenter shows no loading indicator for the request.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.bridge.model.MineStoreModel;
import vip.zgzb.www.business.view.IMineMerchantView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MineMerchantPresenter extends BasePresenter<IMineMerchantView> {

    private MineStoreModel model = new MineStoreModel();

    public void doUseMerchant(Context context, String page) {
        model.doUseMerchant(context, page, new ResponseListener<MineMerchantResp>() {
            @Override
            protected void onSuccess(MineMerchantResp data) {

                mvpView.onLoadSuccess(data);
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
