/*
 * Presenter that sends a code to WXLoginModel and passes the model's success or failure straight
 * on to the IsWXLogin view.
 */
package vip.zgzb.www.business.view;

import android.content.Context;

import java.util.TreeMap;

import vip.zgzb.www.bean.response.mine.WXLoginResp;
import vip.zgzb.www.bridge.model.ILoadResultModel;
import vip.zgzb.www.bridge.model.WXLoginModel;
import vip.zgzb.www.business.BasePresenter;

public class WXLoginPresenter extends BasePresenter<IsWXLogin> {
    private final WXLoginModel mModel;

    public WXLoginPresenter(Context context) {
        // Each presenter builds one model with one listener, so every doWXLogin reply comes back
        // through these two callbacks.
        mModel = new WXLoginModel(context, new ILoadResultModel<WXLoginResp>() {
            @Override
            public void onLoadComplete(WXLoginResp data) {
                // mvpView is inherited from BasePresenter and must already hold a view when the
                // model reports back.
                mvpView.onLoginSuccess(data);
            }

            @Override
            public void onLoadFail(String msg, int code) {
                mvpView.onLoginFail(msg, code);
            }
        });
    }


    public void doWXLogin(Context context, String code) {
        // The parameters go into a sorted map, which here only ever holds the single code entry.
        TreeMap<String,Object> map = new TreeMap<>();

        map.put("code", code);
        mModel.doBindWX(context, map);
    }
}
