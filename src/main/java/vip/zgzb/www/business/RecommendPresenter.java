/*
 * Fetches the red-package total for the recommend screen and passes the RecommendBean straight to
 * IRecommendView. A loading indicator is shown around the call, and failures are sent to onError.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.RecommendBean;
import vip.zgzb.www.bridge.model.RecommendModel;
import vip.zgzb.www.business.view.IRecommendView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class RecommendPresenter extends BasePresenter<IRecommendView> {
    /**
     * Package-private and created with the presenter, so each presenter instance owns its own
     * model.
     */
    RecommendModel recommendModel=new RecommendModel();

    /**
     * The public name differs from the model call: getPackageAmount delegates to
     * getTotalRedPackageNum and passes the context through unchanged.
     */
    public void getPackageAmount(Context context){
        recommendModel.getTotalRedPackageNum(context,new ResponseListener<RecommendBean>(){

            @Override
            protected void onSuccess(RecommendBean data) {
                 mvpView.onGetDataSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorCode, int code) {
                mvpView.onError(errorCode,code);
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
