/*
 * Builds parameter maps for three requests and passes each to one RegisterModel: registering with
 * a mobile number and captcha, logging in with a username and password, and sending a numeric
 * WeChat id. That model is created in the constructor with a single result callback. All three
 * requests therefore report success through onSuccess and failure through onError on the same
 * view.
 */
package vip.zgzb.www.business;

import android.content.Context;

import java.util.TreeMap;

import vip.zgzb.www.bean.response.mine.UserRegisterResp;
import vip.zgzb.www.bridge.model.ILoadResultModel;
import vip.zgzb.www.bridge.model.RegisterModel;
import vip.zgzb.www.business.view.ICodeIdentify;

public class CodeIdentifyPresenter extends BasePresenter<ICodeIdentify> {
    public RegisterModel mModel;

    public CodeIdentifyPresenter(Context context) {
        // Results arrive through this one callback rather than through each call, so it carries no
        // sign of which request finished.
        mModel = new RegisterModel(context, new ILoadResultModel<UserRegisterResp>() {
            @Override
            public void onLoadComplete(UserRegisterResp data) {
                mvpView.onSuccess(data);
            }

            @Override
            public void onLoadFail(String errMsg, int errorCode) {
                mvpView.onError(errMsg, errorCode);
            }
        });
    }


    public void doUserRegister(Context context, String mobile, String captcha) {
        TreeMap<String, Object> registerp = new TreeMap<>();

        registerp.put("mobile", mobile);
        registerp.put("captcha", captcha);
        mModel.doUserRegister(context, registerp,mobile);
    }


    /**
     * 账号登录
     *
     * @param context
     * @param phone
     * @param password
     */
    public void doUserLogin(Context context, String phone, String password) {
        TreeMap<String, Object> loginp = new TreeMap<>();

        loginp.put("username", phone);
        loginp.put("password", password);
        // Every account login sends the constant "1" for tab along with the credentials.
        loginp.put("tab", "1");

        mModel.doUserLogin(context, loginp,phone);
    }


    public void doSendWXId(Context context, int wxId) {
        TreeMap<String, Object> sendWXp = new TreeMap<>();
        sendWXp.put("wxid", wxId);
        mModel.doSendWXId(context, sendWXp);
    }

}
