/*
 * Fetches one page of the message center list through MessageCenterModel. It passes the result to
 * the view's onLoadSuccess, or the server message and code to onError. The before and after hooks
 * are empty, so no loading indicator is shown for this request.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.message.MessageRespBean;
import vip.zgzb.www.bridge.model.MessageCenterModel;
import vip.zgzb.www.business.view.IMessageCenterView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MessagePresenter extends BasePresenter<IMessageCenterView> {

    MessageCenterModel model = new MessageCenterModel();

    /**
     * 消息中心
     *
     * @param context
     * @param page
     */
    public void doMessageCenterList(final Context context, String page) {
        // The presenter keeps no paging state, so the caller chooses each page and passes it as a
        // string.
        model.doMessageCenterList(context, page, new ResponseListener<MessageRespBean>() {
            @Override
            protected void onSuccess(MessageRespBean data) {
                mvpView.onLoadSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                mvpView.onError(errMsg, errorCode);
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
