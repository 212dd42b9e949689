/*
 * Registers or logs in a user and, on success, persists the returned session through SPUtils
 * before reporting to the ILoadResultModel given at construction. Register and login share one
 * success path, doSuccess, and report failures the same way, through onLoadFail with the message
 * and error code. A separate call uploads a WeChat openid over the login call with another method
 * name. Callers build the TreeMap parameters themselves.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.mine.UserRegisterResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.ToastUtil;

public class RegisterModel implements Imodel {

    private Context mContext;
    /**
     * Receives onLoadComplete after a successful register or login has been saved, and onLoadFail
     * with the message and error code on failure.
     */
    private ILoadResultModel<UserRegisterResp> mUserRegisterLoadResult;

    public RegisterModel(Context context, ILoadResultModel<UserRegisterResp> registerListener) {
        this.mContext = context;
        this.mUserRegisterLoadResult = registerListener;
    }

    /**
     * 注册
     * @param context
     * @param map
     * @param phone
     */
    public void doUserRegister(final Context context, TreeMap<String, Object> map, final String phone) {
        String method = "user.register";
        // context and phone are final so the anonymous listener can capture them; phone is saved
        // from the caller's input, not read from the response.
        NetManager.getDefault().doUserRegister(context, method, map, new ResponseListener<UserRegisterResp>() {
            @Override
            protected void onSuccess(UserRegisterResp response) {
                doSuccess(context, response, phone);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String message, int errorCode) {
                mUserRegisterLoadResult.onLoadFail(message, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    /**
     * 同时处理登录和注册返回
     * @param context
     * @param response
     * @param phone
     */
    private void doSuccess(Context context, UserRegisterResp response, String phone) {
        // A null response returns before anything is stored and without calling onLoadComplete or
        // onLoadFail, so the caller gets no result for it.
        if (null == response) {
            return;
        }
        // The token is written first and onLoadComplete runs last, so the listener sees a fully
        // saved login. response.userinfo must be non-null, because its uid, zone id and zone name
        // are read below.
        SPUtils.writeToLocalDeviceToken(response.token);
        SPUtils.saveUserPhone(context, phone);
        SPUtils.saveIsLogin(context, true);
        // The whole userinfo object is stored as a Gson JSON string, and its uid and zone fields
        // are also saved separately.
        String user_info = GsonHelper.toJson(response.userinfo);
        SPUtils.saveUserInfo(context, user_info);
        SPUtils.saveUserUid(context, response.userinfo.uid);
        SPUtils.saveZoonId(context, response.userinfo.zone_id);
        SPUtils.saveZoonName(context, response.userinfo.zone_name);
        mUserRegisterLoadResult.onLoadComplete(response);
    }

    /**
     * 登录
     * @param context
     * @param map
     * @param phone
     */
    public void doUserLogin(final Context context, TreeMap<String, Object> map, final String phone) {
        String method = "auth.login";
        NetManager.getDefault().doUserLogin(context, method, map, new ResponseListener<UserRegisterResp>() {
            @Override
            protected void onSuccess(UserRegisterResp response) {
                doSuccess(context, response, phone);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String message, int errorCode) {
                mUserRegisterLoadResult.onLoadFail(message, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    /**
     * 微信openid上传
     * @param context
     * @param map
     */
    public void doSendWXId(final Context context, TreeMap<String, Object> map){
        String method = "auth.boundWxUser";
        // Reuses NetManager.doUserLogin with the method auth.boundWxUser. The success callback
        // stores nothing, and neither callback notifies mUserRegisterLoadResult.
        NetManager.getDefault().doUserLogin(context, method, map, new ResponseListener<UserRegisterResp>() {
            @Override
            protected void onSuccess(UserRegisterResp response) {

            }

            @Override
            public void onFail(Call call, Exception e, int id, String message, int errorCode) {
                // A failure only shows the message as an error toast.
                ToastUtil.showErrorToast(context, message);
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
