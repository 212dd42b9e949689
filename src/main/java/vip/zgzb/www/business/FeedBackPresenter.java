/*
 * Fetches the list of feedback types and submits feedback of a chosen type with its text, both
 * through FeedBackModel. The type list is loaded quietly: success goes to onDoFeedType, while
 * failure and the before and after hooks do nothing. The view therefore gets no loading indicator
 * or error for that request. Submission shows and hides the loading indicator around the request
 * and reports through its own doSubmitOK and doSubmitError callbacks.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.FeedBackType;
import vip.zgzb.www.bean.SaveSuggestBean;
import vip.zgzb.www.bridge.model.FeedBackModel;
import vip.zgzb.www.business.view.FeedbackView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.log.LogUtil;

public class FeedBackPresenter extends BasePresenter<FeedbackView> {

    FeedBackModel model = new FeedBackModel();

    public void doFeedBackTypeList(final Context context) {
        model.doFeedBackTypeList(context, new ResponseListener<FeedBackType>() {
            @Override
            protected void onSuccess(FeedBackType data) {
                LogUtil.e("devuser", "jajjaja");
                mvpView.onDoFeedType(data);
            }

            // A failed type-list load reaches the view in no way.
            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {


            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    public void doSubmit(final Context context, String feedbackType, String feedbackdetail) {
        model.saveSuggest(context, feedbackType, feedbackdetail, new ResponseListener<SaveSuggestBean>() {
            @Override
            protected void onSuccess(SaveSuggestBean data) {
                mvpView.doSubmitOK(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                // Submission errors go to doSubmitError, not to the shared onError, and carry the
                // same message and code.
                mvpView.doSubmitError(errMsg,errorCode);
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
