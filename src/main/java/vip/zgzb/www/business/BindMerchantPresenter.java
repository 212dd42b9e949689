/*
 * Loads the notice carousel and the bound or unbound merchant list for the bind-merchant screen
 * through BindMerListModel. Loading is shown before each request and hidden afterwards.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.bridge.model.BindMerListModel;
import vip.zgzb.www.business.view.IBindMerchantView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * 绑定商户Presenter
 */
public class BindMerchantPresenter extends BasePresenter<IBindMerchantView> {
    /**
     * Created in the constructor and used by both requests. The view (mvpView) must be attached
     * before either request runs.
     */
    BindMerListModel model;

    public BindMerchantPresenter() {
        model = new BindMerListModel();
    }

    /**
     * 获取消息提示数据
     *
     * @param context 上下文
     */
    public void requestToastData(Context context) {
        model.requestToastData(context, new ResponseListener<Carousel>() {
            @Override
            protected void onSuccess(Carousel data) {
                mvpView.onLoadNoticeListSuccess(data);
            }

            // A failed notice load is ignored here: onFail makes no view call, so the screen keeps
            // whatever it was showing.
            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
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
     * 获取绑定状态列表数据
     *
     * @param context  上下文
     * @param is_bind 是否绑定
     */
    public void requestMerchantListData(Context context, String is_bind) {
        // is_bind is passed to the model as given and selects which list is fetched.
        model.requestMerchantListData(context, is_bind, new ResponseListener<BindList>() {
            @Override
            protected void onSuccess(BindList data) {
                mvpView.onLoadMerListSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                // Unlike the notice request, a list failure reaches the view, but with the error
                // message only and no code.
                mvpView.onLoadMerListFailure(error);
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
