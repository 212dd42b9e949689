/*
 * Handles saving, looking up and registering a binding to another merchant, and reports the
 * results to the BindotherMerchantView. All three requests call static methods on
 * BindOtherMerModel and share one callback shape: showLoading in onBefore, hideLoading in onAfter,
 * a success call specific to the request, and onError with message and code on failure.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.BindOtherMer;
import vip.zgzb.www.bean.BindOtherMerBean;
import vip.zgzb.www.bridge.model.BindOtherMerModel;
import vip.zgzb.www.business.view.BindotherMerchantView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class BindOtherMerPresent extends BasePresenter<BindotherMerchantView> {
    BindOtherMerModel bindOtherMerModel;

    public BindOtherMerPresent() {
        bindOtherMerModel = new BindOtherMerModel();
    }

    /**
     * 保存绑定信息
     *
     * @param content 绑定信息
     */
    public void saveBond(Context context, BindOtherMer content) {
        // content is passed on unchanged, and the server's BindOtherMerBean reply goes to
        // onBindSuccess.
        BindOtherMerModel.saveBondAction(context, content, new ResponseListener<BindOtherMerBean>() {
            @Override
            protected void onSuccess(BindOtherMerBean data) {
                mvpView.onBindSuccess(data);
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
     * 查询绑定的店铺信息
     */
    public void getbindinfo(Context context, String id) {
        // Returns a BindOtherMer, the same type that saveBond takes as input.
        BindOtherMerModel.getbindinfo(context, id, new ResponseListener<BindOtherMer>() {
            @Override
            protected void onSuccess(BindOtherMer data) {
                mvpView.onGetBindinfoSuccess(data);
            }

            // Inside this callback, the int id parameter shadows the method's String id argument.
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
     * 登记绑定信息
     */
    public void registerbound(String businessId, String name) {
        // No Context is passed here, unlike the other two requests; only businessId and name go to
        // the model.
        BindOtherMerModel.resgiterbound(businessId, name, new ResponseListener<BindOtherMerBean>() {
            @Override
            protected void onSuccess(BindOtherMerBean data) {
                // A successful registration uses its own view method, onRegisterSuccess, even
                // though its reply type matches saveBond's.
                mvpView.onRegisterSuccess(data);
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
