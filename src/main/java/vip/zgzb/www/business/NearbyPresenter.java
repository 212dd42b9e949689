/*
 * Uses the same MineStoreModel.doUseMerchant request as MineMerchantPresenter, with the same page
 * argument, but sends the MineMerchantResp to the view's onLoadNerbyMerSuccess. Failures go to
 * onError with the message and code. No loading indicator is shown, because onBefore and onAfter
 * are empty.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.bridge.model.MineStoreModel;
import vip.zgzb.www.business.view.MineNearbyView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class NearbyPresenter extends BasePresenter<MineNearbyView> {

    private MineStoreModel model = new MineStoreModel();

    public void doUseMerchant(Context context, String page) {

        model.doUseMerchant(context, page, new ResponseListener<MineMerchantResp>() {
            @Override
            protected void onSuccess(MineMerchantResp data) {
                mvpView.onLoadNerbyMerSuccess(data);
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
