/*
 * Loads the store-comment home data and passes the StoreCommentTip to StoreCommentView. A loading
 * indicator is shown before the request and hidden after it, and failures are reported through
 * onError.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.StoreCommentTip;
import vip.zgzb.www.bridge.model.StoreCommentModel;
import vip.zgzb.www.business.view.StoreCommentView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.log.LogUtil;

public class StoreCommentPresent extends BasePresenter<StoreCommentView> {

    StoreCommentModel model = new StoreCommentModel();

    /**
     * 获取评店首页信息
     */
    public void doCommentData(Context context){
        // The public name differs from the model call: doCommentData delegates to doCommentList.
        model.doCommentList(context, new ResponseListener<StoreCommentTip>() {
            @Override
            protected void onSuccess(StoreCommentTip data) {
                // Writes a fixed log line on each success, before the view is updated.
                LogUtil.e("zhangsan","哈哈");
                mvpView.doCommentData(data);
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
