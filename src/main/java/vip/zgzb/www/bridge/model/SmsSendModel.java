/*
 * Sends a request for an SMS verification code and reports the outcome to the ILoadResultModel
 * given at construction, not to a listener passed in with each call.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * 短信验证码发送model
 */
public class SmsSendModel implements Imodel {

    /**
     * Receives onLoadComplete or onLoadFail for every request this instance makes, so it must be
     * non-null before doSmsCaptchaSend runs.
     */
    private ILoadResultModel<SmsSendResp> mUserRegisterLoadResult;
    private Context mContext;

    public SmsSendModel(Context context, ILoadResultModel<SmsSendResp> iLoadResult) {
        this.mContext = context;
        this.mUserRegisterLoadResult = iLoadResult;
    }

    /**
     * 发送验证码
     *
     * @param context      上下文
     * @param SmsCaptchaQuery   入参
     */
    public void doSmsCaptchaSend(Context context, TreeMap<String, Object> SmsCaptchaQuery) {
        String userSendRegister = "sms.captcha.sendcode";
        // The request uses the context argument, not mContext. The query map is passed on as
        // given, with no keys added.
        NetManager.getDefault().doSmsCaptchaSend(context, userSendRegister, SmsCaptchaQuery, new ResponseListener<SmsSendResp>() {

            @Override
            protected void onSuccess(SmsSendResp response) {
                mUserRegisterLoadResult.onLoadComplete(response);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int status) {
                // Only the message and status reach the result callback; the Call and the
                // Exception are dropped here.
                mUserRegisterLoadResult.onLoadFail(msg, status);
            }

            // This hook and onAfter are empty, so this layer shows no loading state.
            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

}
