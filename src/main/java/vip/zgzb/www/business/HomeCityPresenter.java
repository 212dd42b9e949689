/*
 * Requests the list of city regions through HomeCityModel and forwards the result to the view's
 * onLoadCitySuccess. Errors go to onError with the server message and code. The loading indicator
 * is shown in onBefore and hidden in onAfter, so the view needs no extra bookkeeping around the
 * call.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.home.HomeCityResp;
import vip.zgzb.www.bridge.model.HomeCityModel;
import vip.zgzb.www.business.view.IHomeCityView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class HomeCityPresenter extends BasePresenter<IHomeCityView> {

    HomeCityModel model = new HomeCityModel();

    /**
     * 获取城市地区列表接口
     *
     * @param context
     */
    public void doCommonRegionZones(Context context) {
        // Unlike the fragment-taking home page methods, this makes no network check before sending
        // the request.
        model.doCommonRegionZones(context, new ResponseListener<HomeCityResp>() {
            @Override
            protected void onSuccess(HomeCityResp data) {
                mvpView.onLoadCitySuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                mvpView.onError(errMsg, errorCode);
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
