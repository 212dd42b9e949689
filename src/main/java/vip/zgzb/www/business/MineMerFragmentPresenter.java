/*
 * Presents the bound-merchant list and a notice carousel for a view. Each request method hands a
 * callback to one shared BindMerListModel, and that callback passes the typed result on to
 * mvpView. Both requests show loading before the call and hide it in onAfter. Both report failures
 * through the same onError, so the view cannot tell from the error callback which request failed.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.bridge.model.BindMerListModel;
import vip.zgzb.www.business.view.MineMerFragmentView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MineMerFragmentPresenter extends BasePresenter<MineMerFragmentView> {
    /**
     * One model instance serves both requests for the life of this presenter.
     */
    BindMerListModel bindMerListModel = new BindMerListModel();

    /**
     * is_bind is passed to the model unchanged, and the BindList result goes to
     * onLoadMyMerListSuccess.
     */
    public void requestMerchantListData(Context context, String is_bind) {
        bindMerListModel.requestMerchantListData(context, is_bind, new ResponseListener<BindList>() {
            @Override
            protected void onSuccess(BindList data) {
                mvpView.onLoadMyMerListSuccess(data);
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
     * Takes no filter argument. The Carousel result goes to onLoadNoticeListSuccess, not to the
     * merchant-list callback.
     */
    public void requestToastData(Context context) {
        bindMerListModel.requestToastData(context, new ResponseListener<Carousel>() {
            @Override
            protected void onSuccess(Carousel data) {
                mvpView.onLoadNoticeListSuccess(data);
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
