/*
 * Exchanges WeChat authorization data for an access token through the method
 * "auth.getAccessToken". The result is passed to the ILoadResultModel supplied at construction.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.mine.WXLoginResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * 微信授权
 */
public class WXLoginModel implements Imodel {

    /**
     * Receives the result of every doBindWX call made on this instance. Because it is shared
     * across calls, overlapping requests all report to the same callback.
     */
    private ILoadResultModel<WXLoginResp> mUserRegisterLoadResult;
    private Context mContext;

    public WXLoginModel(Context context, ILoadResultModel<WXLoginResp> iLoadResult) {
        this.mContext = context;
        this.mUserRegisterLoadResult = iLoadResult;
    }

    /**
     * 微信授权
     *
     * @param context      上下文
     * @param AddressSendBean   入参
     */
    public void doBindWX(Context context, TreeMap<String, Object> AddressSendBean) {
        String userSendRegister = "auth.getAccessToken";

        // The TreeMap is passed through unchanged, so its keys stay in natural sorted order.
        NetManager.getDefault().doBindWX(context, userSendRegister, AddressSendBean, new ResponseListener<WXLoginResp>() {

            @Override
            protected void onSuccess(WXLoginResp response) {
                mUserRegisterLoadResult.onLoadComplete(response);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int status) {
                // Only msg and status are forwarded. The onBefore and onAfter hooks below do
                // nothing.
                mUserRegisterLoadResult.onLoadFail(msg, status);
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
