/*
 * Logs the user out on the server through LoginModel and, on success, clears the local login
 * state. logOutSuccess records the logout for statistics, blanks the device token and user info,
 * and marks the user as logged out. It then broadcasts a logout event and a cart count of "0",
 * stores a cart count of "0", shows a success toast and empties the local JSON cache. A failed
 * logout does nothing, so the local state stays logged in.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.response.mine.LoginOutResp;
import vip.zgzb.www.bridge.model.LoginModel;
import vip.zgzb.www.business.view.ILoginOutView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.cache.LocalJsonCache;

public class LoginPresenter extends BasePresenter<ILoginOutView> {

    private LoginModel model = new LoginModel();
    /**
     * Set once in the constructor, this flag decides whether the view is told of a successful
     * logout.
     */
    private boolean isBack;

    /**
     * Passing null throws NullPointerException when the value is unboxed into the boolean field.
     */
    public LoginPresenter(Boolean isBacks) {
        isBack = isBacks;
    }

    public void doAuthLogout(final Context context) {
        model.doAuthLogout(context, new ResponseListener<LoginOutResp>() {
            @Override
            protected void onSuccess(LoginOutResp data) {
                logOutSuccess(context);
                // The local cleanup above runs whether or not the view is notified.
                if (isBack) {
                    mvpView.loginOutSuccess();
                }
            }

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

    private void logOutSuccess(Context context) {
        //退出登录 统计相关
        TCEventHelper.mobLogout(context);

        //清除文件 登录状态 个人信息
        SPUtils.writeToLocalDeviceToken("");
        SPUtils.saveIsLogin(context, false);
        SPUtils.saveUserInfo(context, "");

        //发送退出登录事件
        EventObj<String> obj = new EventObj<String>(Event.LOGIN_OUT, "");
        EventBusUtil.sendEvent(obj);

        //发送购物车数量为0 改变首页布局
        EventObj<String> numObj = new EventObj<String>(Event.CHANGE_SHOP_CART_NUMBER, "0");
        EventBusUtil.sendEvent(numObj);

        //购物车数量置为0
        SPUtils.saveCartNum(context, "0");

        ToastUtil.showInfoToast(context, R.mipmap.ic_success_icon, context.getString(R.string.label_login_out_success));

        //清除缓存
        new LocalJsonCache<>(context).removeAll();
    }
}
