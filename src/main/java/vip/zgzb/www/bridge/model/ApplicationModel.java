/*
 * Wraps the app-lifecycle server calls. The report call forwards its outcome to the
 * ILoadResultModel supplied in the constructor. The shutdown call is sent without a listener. The
 * launch call spreads its response across the app: a redirect, the cart count, messages and
 * upgrade info go out as EventBus events, while the bind flag, the cart count and URLs are stored
 * through SPUtils. A launch failure with code 402 logs the user out, returns to the first tab and
 * shows the error.
 */
package vip.zgzb.www.bridge.model;

import android.app.Activity;
import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.GonaActivity;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.response.ApplicationRespBean;
import vip.zgzb.www.bean.response.home.LaunchUrlsBean;
import vip.zgzb.www.bean.response.mine.LaunchInfoResp;
import vip.zgzb.www.bean.response.mine.UpdateBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.business.LoginPresenter;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;

/**
 * FileName: ApplicationModel.java
 */
public class ApplicationModel implements Imodel {
    private Context mContext;
    /**
     * Receives both the success and the failure of registerDtk, so it must be non-null before that
     * call's response arrives.
     */
    private ILoadResultModel<ApplicationRespBean> mLoadResultModel;

    public ApplicationModel(Context mContext, ILoadResultModel<ApplicationRespBean> mLoadResultModel) {
        this.mContext = mContext;
        this.mLoadResultModel = mLoadResultModel;
    }

    /**
     * Uses the context passed in, not the stored one, and sends the caller's map through
     * unchanged.
     */
    public void registerDtk(Context context, TreeMap<String, Object> map) {
        String signMethod = "app.reported";
        NetManager.getDefault().doAppReport(context, signMethod, map, new ResponseListener<ApplicationRespBean>() {
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            protected void onSuccess(ApplicationRespBean data) {
                mLoadResultModel.onLoadComplete(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String message, int errCode) {
                mLoadResultModel.onLoadFail(message, errCode);
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    public void doAppShutDown(Context context) {
        String signMethod = "app.shutdown";
        // No listener is passed, so the outcome of the shutdown report is not observed here.
        NetManager.getDefault().doAppShutDown(context, signMethod);
    }

    /**
     * context is final because the anonymous listener captures it for SPUtils calls and
     * navigation.
     */
    public void doAppLaunched(final Context context) {
        String signMethod = "app.launched";
        NetManager.getDefault().doAppLaunched(context, signMethod, new ResponseListener<LaunchInfoResp>() {

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            protected void onSuccess(LaunchInfoResp data) {
                // A redirect event is sent only when the server supplies a non-empty redirect.
                if (!StringUtil.isEmpty(data.redirect)) {
                    EventObj<String> event = new EventObj<>(Event.PROTOCOL_LAUNCH_REDIRECT, data.redirect);
                    EventBusUtil.sendEvent(event);
                }
                // is_bind is turned into text by concatenation before the check and before saving,
                // so a value of 1 is stored as "1".
                if (!StringUtil.isEmpty(data.is_bind + "")) {
                    SPUtils.setIsBind(context, data.is_bind + "");
                }
                if (data.urls != null) {
                    saveUrls(context, data.urls);
                }
                if (data.cart != null) {
                    // The cart total is both broadcast and saved, so screens already open update
                    // now and screens opened later can read the stored value.
                    EventObj event = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, data.cart.total);
                    EventBusUtil.sendEvent(event);
                    SPUtils.saveCartNum(context, data.cart.total);
                }
                if (data.message != null) {
                    EventObj event = new EventObj<>(Event.MESSAGE_DATA, data.message);
                    EventBusUtil.sendEvent(event);
                }
                if (data.upgrade != null) {
                    EventObj<UpdateBean> event = new EventObj<>(Event.UPGRADE_APP, data.upgrade);
                    EventBusUtil.sendEvent(event);
                }
            }


            @Override
            public void onFail(Call call, Exception e, int id, String error, int errorCode) {
                // Only code 402 is handled. The steps run in order: log out, navigate, then show
                // the toast.
                if (errorCode == 402) {
                    LoginPresenter mLoginPresenter = new LoginPresenter(false);
                    mLoginPresenter.doAuthLogout(context);
                    // The main activity switches to tab 0 in place. Any other Activity opens the
                    // home page on tab 0 with a refresh. A non-Activity context skips navigation
                    // but still shows the toast.
                    if (context instanceof GonaActivity) {
                        ((GonaActivity) context).switchTab(0);
                    } else if (context instanceof Activity) {
                        GoHomeBean goHomeBean = new GoHomeBean();
                        goHomeBean.tab = 0;
                        goHomeBean.needRefresh = true;
                        LocalUtil.goToHomePage((Activity) context, goHomeBean);
                    }
                    ToastUtil.showErrorToast(context, error);
                }

            }

            @Override
            public void onAfter(int id) {

            }
        });

    }

    /**
     * Only non-empty URLs overwrite the stored values, so an empty field in the response leaves
     * the earlier value in place.
     */
    private void saveUrls(Context context, LaunchUrlsBean data) {
        if (!StringUtil.isEmpty(data.aboutus_url)) {
            SPUtils.setAboutUsUrl(context, data.aboutus_url);
        }
        if (!StringUtil.isEmpty(data.agreement_url)) {
            String url = data.agreement_url;
            SPUtils.setAgreeMentUrl(context, url);
        }

    }

}
