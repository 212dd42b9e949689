package vip.zgzb.www.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.bean.response.order.OrderPayResp;
import vip.zgzb.www.constant.Constants;
import vip.zgzb.www.utils.ToastUtil;

/**
 * 微信登录、分享、支付 through the WeChat SDK, registered under the app's WeChat app id. Without the
 * WeChat client the user is told so, and the SDK sends nothing.
 */
public class WeichatPayTask {

    private final Context mContext;
    private final IWXAPI mApi;

    public WeichatPayTask(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(context, Constants.WEIXIN_APPID, false);
        mApi.registerApp(Constants.WEIXIN_APPID);
    }

    /**
     * The API for a request the caller builds itself (the log-in request). When WeChat is not
     * installed the user is told so here; the SDK's sendReq then sends nothing and returns false.
     */
    public IWXAPI getApi() {
        isWXAppInstalled();
        return mApi;
    }

    /**
     * 微信支付: prepare.request holds the server's pay parameters as JSON (appid, partnerid,
     * prepayid, package, noncestr, timestamp, sign).
     */
    public void payByWeiChat(OrderPayResp.Prepare prepare) {
        if (!isWXAppInstalled()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(prepare.request);
            PayReq req = new PayReq();
            req.appId = json.optString("appid", Constants.WEIXIN_APPID);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            mApi.sendReq(req);
        } catch (JSONException e) {
            ToastUtil.showToast(mContext, "支付参数错误");
        }
    }

    private boolean isWXAppInstalled() {
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showToast(mContext, "您还未安装微信客户端");
            return false;
        }
        return true;
    }
}
