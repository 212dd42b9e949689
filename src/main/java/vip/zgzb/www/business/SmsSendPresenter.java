/*
 * Sends an SMS verification code to a mobile number. The model is built once in the constructor
 * with a single result callback, so every send reports back through that same listener. Success
 * goes to onSuccess, and failure goes to onSmsFail with the message and code.
 */
package vip.zgzb.www.business;

import android.content.Context;

import java.util.TreeMap;

import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.bridge.model.ILoadResultModel;
import vip.zgzb.www.bridge.model.SmsSendModel;
import vip.zgzb.www.business.view.IsmsSend;

public class SmsSendPresenter extends BasePresenter<IsmsSend> {
    private final SmsSendModel mModel;
    public SmsSendPresenter(Context context) {
        // The listener reads mvpView when a result arrives, not when the listener is created, so
        // the view must be attached before any response comes back.
        mModel = new SmsSendModel(context,new ILoadResultModel<SmsSendResp>() {
            @Override
            public void onLoadComplete(SmsSendResp t) {

                mvpView.onSuccess(t);
            }

            @Override
            public void onLoadFail(String errorMsg, int code) {
                mvpView.onSmsFail(errorMsg,code);
            }
        });
    }

    /**
     * 短信验证码发送
     * **/
    public void doSmsCaptchaSend(Context context, String mobile, int type) {
        // Mobile and type are put in the request map.
        TreeMap<String,Object> smsSend = new TreeMap<String, Object>();
        // TreeMap keeps its keys sorted, so this map iterates as mobile and then type.
        smsSend.put("mobile",mobile);
        smsSend.put("type",type);
        mModel.doSmsCaptchaSend(context,smsSend);
    }

}
