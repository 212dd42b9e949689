/*
 * Submits a user's product and service scores for an order through CommentModel and passes the
 * outcome to the view. The loading indicator is shown in onBefore and hidden in onAfter. Success
 * only calls commentSuccess, without passing the response. Failure passes the server message and
 * code to onError.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.order.CommentResp;
import vip.zgzb.www.bridge.model.CommentModel;
import vip.zgzb.www.business.view.ICommentView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class CommentPresenter extends BasePresenter<ICommentView> {

    CommentModel model = new CommentModel();

    /**
     * The scores are passed on as strings unchanged, and no range check is done here.
     */
    public void doOrderUserComment(
            final Context context,
            String orderId, String proScore, String serScore
    ) {
        model.doOrderUserComment( context,orderId,proScore, serScore, new ResponseListener<CommentResp>() {
            @Override
            protected void onSuccess(CommentResp data) {
                mvpView.commentSuccess();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                mvpView.onError(errMsg,errorCode);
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
