/*
 * Collects the app's screen launches behind static methods, each forwarding to a static goto
 * method on the target Activity class, so callers never build intents themselves. Several methods
 * first check SPUtils.isLogin and open the login screen instead when it is false. NativeUtils
 * leans on this: its link branches get the login gate without checking it themselves.
 * gotoRedDispActivity differs, doing nothing at all when logged out. depatchAllJump records a
 * tracking event and then hands an item's href to NativeUtils.serviceToNative, which parses it and
 * calls back into these launchers.
 */
package vip.zgzb.www.utils;

import android.app.Activity;
import android.content.Context;

import com.zbar.lib.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaActivity;
import vip.zgzb.www.bean.local.BrowserBean;
import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.bean.local.SourceSearchBean;
import vip.zgzb.www.bean.request.order.RedPacketUseReq;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.request.shopcart.GoPayReq;
import vip.zgzb.www.bean.response.home.RedPacketData;
import vip.zgzb.www.bean.response.home.ShowCaseBean;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.bean.response.order.OrderInfoBean;
import vip.zgzb.www.bean.response.order.RedPacketItemBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.ui.activity.BindMerchantAccountActivity;
import vip.zgzb.www.ui.activity.BrowserActivity;
import vip.zgzb.www.ui.activity.FeedbackActivity;
import vip.zgzb.www.ui.activity.IInviteFriendListActivity;
import vip.zgzb.www.ui.activity.MineMerchantListActivity;
import vip.zgzb.www.ui.activity.ReceiveRedPackageActivity;
import vip.zgzb.www.ui.activity.RecommendRewardActivity;
import vip.zgzb.www.ui.activity.RegisterActivity;
import vip.zgzb.www.ui.activity.ShareTableActivity2;
import vip.zgzb.www.ui.activity.ShareTableActivity3;
import vip.zgzb.www.ui.activity.StoreCommentDialogActivity;
import vip.zgzb.www.ui.activity.WebViewActivity;
import vip.zgzb.www.ui.activity.category.CategoryActivity;
import vip.zgzb.www.ui.activity.category.SearchActivity;
import vip.zgzb.www.ui.activity.home.HomeCityActivity;
import vip.zgzb.www.ui.activity.home.RedDispActivity;
import vip.zgzb.www.ui.activity.home.UnOpenActivity;
import vip.zgzb.www.ui.activity.merchant.MchtSearchActivity;
import vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.zgzb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.zgzb.www.ui.activity.mine.AddressSuccessActivity;
import vip.zgzb.www.ui.activity.mine.AuthenticationActivity;
import vip.zgzb.www.ui.activity.mine.CodeIdentifyActivity;
import vip.zgzb.www.ui.activity.mine.CommentActivity;
import vip.zgzb.www.ui.activity.mine.LoginActivity;
import vip.zgzb.www.ui.activity.mine.MessageActivity;
import vip.zgzb.www.ui.activity.mine.MineRedPacketListActivity;
import vip.zgzb.www.ui.activity.mine.OrderDetailActivity;
import vip.zgzb.www.ui.activity.mine.SettingActivity;
import vip.zgzb.www.ui.activity.order.InvalidRedPacketListActivity;
import vip.zgzb.www.ui.activity.order.MineOrderListActivity2;
import vip.zgzb.www.ui.activity.order.PayPrepareActivity;
import vip.zgzb.www.ui.activity.order.PlaceOrderActivity;
import vip.zgzb.www.ui.activity.order.ProductListActivity;
import vip.zgzb.www.ui.activity.order.RedPacketUseListActivity;
import vip.zgzb.www.ui.activity.product.ProductDetailActivity2;
import vip.zgzb.www.ui.activity.shopcart.ShopCartActivity;

public class NavUtils {
    /**
     * 进首页
     *
     * @param context
     */
    public static void gotoMainActivity(Context context, String tabInde, int toTab) {
        // Forwards to GonaActivity with tabInde and toTab unchanged; NativeUtils passes an empty
        // string with toTab 0 for home and 3 for the personal center.
        GonaActivity.gotoMainActivity(context, tabInde, toTab);
    }

    public static void gotoRegisterActivity(Context context) {
        RegisterActivity.gotoRegisterActivity(context);
    }

    /**
     * Takes an Activity rather than a Context, together with a request code, the same pairing used
     * by gotoCommentActivity, gotoHomeCityActivity and gotoRedPacketUseListActivity.
     */
    public static void gotoRegisterActivity(Activity context, int requestCode) {
        RegisterActivity.gotoRegisterActivity(context, requestCode);
    }

    /**
     * All five arguments pass through unchanged, and CodeIdentifyActivity decides what they mean.
     */
    public static void gotoCodeIdentifyActivity(Context context, String phoneNumber, int identifyCodeDate, int retrySendDate, String from) {
        CodeIdentifyActivity.gotoCodeIdentifyActivity(context, phoneNumber, identifyCodeDate, retrySendDate, from);
    }

    public static void gotoAddAddressInfoActivity(Context context) {
        AddAddressInfoActivity.gotoAddAddressInfoActivity(context);
    }

    public static void gotoAddressSuccessActivity(Context context) {
        AddressSuccessActivity.gotoAddressSuccessActivity(context);
    }

    public static void gotoBindMerchantAccountActivity(Context context) {
        BindMerchantAccountActivity.gotoBindMerchantAccountActivity(context);
    }


    public static void gotoLoginActivity(Context context) {
        LoginActivity.gotoLoginActivity(context);
    }

    /**
     * Overload forwarding rightFinsh to LoginActivity; the gated methods below all call the
     * one-argument form.
     */
    public static void gotoLoginActivity(Context context, boolean rightFinsh) {
        LoginActivity.gotoLoginActivity(context,rightFinsh);
    }

    /**
     * Login gate: logged-in users reach the authentication screen with the given from value, while
     * others are sent to login and the from value is dropped.
     */
    public static void gotoAuthenticationActivity(Context context, String from) {
        if(SPUtils.isLogin(context)){
            AuthenticationActivity.gotoAuthenticationActivity(context,from);
        }else {
            gotoLoginActivity(context);
        }
    }

    public static void gotoSearchActivity(Context context, SearchConditionBean conditionBean, String from) {
        SearchActivity.gotoSearchActivity(context, conditionBean, from);
    }

    /**
     * spuId and skuId are passed as given, and bean may be null, as NativeUtils passes it.
     */
    public static void gotoProductDetailActivity(Context context, String spuId, String skuId, SourceSearchBean bean) {
        ProductDetailActivity2.gotoProductDetailActivity2(context, spuId, skuId,bean);
    }

    public static void gotoCategoryActivity(Context context) {
        CategoryActivity.gotoCategoryActivity(context);
    }

    public static void gotoSettingActivity(Context context) {
        SettingActivity.gotoSettingActivity(context);
    }

    /**
     * Same login gate; tab is forwarded only when logged in, so a logged-out user loses the
     * requested tab.
     */
    public static void gotoMineOrderListActivity2(Context context, String tab) {
        if(SPUtils.isLogin(context)){
            MineOrderListActivity2.gotoMineOrderListActivity2(context, tab);
        }else {
            gotoLoginActivity(context);
        }
    }

    /**
     * isGotoEval is forwarded unchanged; NativeUtils always passes false.
     */
    public static void gotoOrderDetailActivity(Context context, String orderId, boolean isGotoEval) {
        if(SPUtils.isLogin(context)){
            OrderDetailActivity.gotoOrderDetailActivity(context, orderId, isGotoEval);
        }else {
            gotoLoginActivity(context);
        }
    }

    /**
     * Takes a title and URL directly, unlike gotoBrowserActivity, which takes a BrowserBean.
     */
    public static void gotoWebViewActivity(Context context, String title, String url) {
        WebViewActivity.gotoWebViewActivity(context, title, url);
    }

    public static void gotoBrowserActivity(Context context, BrowserBean bean) {
        BrowserActivity.gotoBrowserActivity(context, bean);
    }

    /**
     * Needs an Activity and a request code, with subOrderId and the order bean passed as given.
     */
    public static void gotoCommentActivity(Activity context, String subOrderId, OrderInfoBean bean, int requestCode) {
        CommentActivity.gotoCommentActivity(context, subOrderId, bean, requestCode);
    }

    public static void gotoPayPrepareActivity(Context context, String orderIds) {
        PayPrepareActivity.gotoPayPrepareActivity(context, orderIds);
    }

    public static void gotoProductListActivity(Context context, PlaceOrderMchtBean data) {
        ProductListActivity.gotoProductListActivity(context, data);
    }

    /**
     * Gated; both resp and goPayReq are dropped when the user is logged out.
     */
    public static void gotoPlaceOrderActivity(Context context, ShopCartEnsureOrderResp resp, GoPayReq goPayReq) {
        if(SPUtils.isLogin(context)){
            PlaceOrderActivity.gotoPlaceOrderActivity(context, resp, goPayReq);
        }else {
            gotoLoginActivity(context);
        }
    }

    public static void gotoShopCartActivity(Context context, String tab) {
        if(SPUtils.isLogin(context)){
            ShopCartActivity.gotoShopCartActivity(context, tab);
        }else {
            gotoLoginActivity(context);
        }
    }

    /**
     * Gated; the from value NativeUtils uses here is "1".
     */
    public static void gotoMineMerchantActivity(Context context, String from) {
        if(SPUtils.isLogin(context)){
            MineMerchantListActivity.gotoMineMerchantListActivity(context, from);
        }else {
            gotoLoginActivity(context);
        }
    }

    /**
     * Opens the zbar CaptureActivity behind the same login gate.
     */
    public static void gotoScanActivity(Context context) {
        if (SPUtils.isLogin(context)) {
            CaptureActivity.gotoCaptureActivity(context);
        } else {
            gotoLoginActivity(context);
        }

    }

    public static void gotoHomeCityActivity(Activity context, int requestCode) {
        HomeCityActivity.gotoHomeCityActivity(context, requestCode);
    }

    /**
     * Gated; NativeUtils passes from as "own" for store links.
     */
    public static void gotoMerchantDetailActivity(Context context, String mchtId, String from) {
        if(SPUtils.isLogin(context)){
            MerchantDetailActivity.gotoMerchantDetailActivity(context, mchtId, from);
        }else {
            gotoLoginActivity(context);
        }
    }

    /**
     * This opens ShareTableActivity2, while the New variant below opens ShareTableActivity3, both
     * with the same ShareBean.
     */
    public static void gotoShareTableActivity(Context context, ShareBean shareBean) {
        ShareTableActivity2.gotoShareTableActivity(context, shareBean);
    }

    public static void gotoShareTableActivityNew(Context context, ShareBean shareBean) {
        ShareTableActivity3.gotoShareTableActivity(context, shareBean);
    }

    /**
     * All five arguments reach MchtSearchActivity unchanged.
     */
    public static void gotoMchtSearchActivity(Context context, SearchConditionBean searchConditionBean, MerchantInfoResp data, String s, MerchantCartResp resp) {
        MchtSearchActivity.gotoMchtSearchActivity(context, searchConditionBean, data, s, resp);
    }

    public static void gotoUnOpenActivity(Context context) {
        UnOpenActivity.gotoUnOpenActivity(context);
    }

    /**
     * Requires an Activity and requestCode alongside the item bean and request object.
     */
    public static void gotoRedPacketUseListActivity(Activity context, RedPacketItemBean bean, RedPacketUseReq req, int requestCode) {
        RedPacketUseListActivity.gotoRedPacketUseListActivity(context, bean, req, requestCode);
    }

    public static void gotoInvalidRedPacketListActivity(Context context) {
        InvalidRedPacketListActivity.gotoInvalidRedPacketListActivity(context);
    }

    public static void gotoMineRedPacketListActivity(Context context) {
        if(SPUtils.isLogin(context)){
            MineRedPacketListActivity.gotoMineRedPacketListActivity(context);
        }else {
            gotoLoginActivity(context);
        }
    }

    public static void gotoMessageActivity(Context context) {
        if(SPUtils.isLogin(context)){
            MessageActivity.gotoMessageActivity(context);
        }else {
            gotoLoginActivity(context);
        }
    }

    /**
     * Unlike the other gated methods, a logged-out call opens nothing, not even the login screen.
     */
    public static void gotoRedDispActivity(Context context, RedPacketData data) {
        if(SPUtils.isLogin(context)){
            RedDispActivity.gotoRedDispActivity(context, data);
        }
    }

    /**
     * 运营位跳转
     *
     * @param bean  跳转条目
     * @param index 埋点使用,运营位index
     */
    public static void depatchAllJump(Context context, ShowCaseBean bean, int index) {
        //添加下数据埋点
        try {
            // The home_banner tracking event carries the href as banner_id and a 1-based position
            // as banner_index, so index 0 becomes "1" and index 4 becomes "5".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("banner_id", bean.getHref());
            jsonObject.put("banner_index", (index + 1) + "");
            TCEventHelper.onEvent(context, "home_banner",jsonObject);

        } catch (JSONException e) {
            // A JSONException only prints its stack trace; navigation below still runs.
            e.printStackTrace();
        }

        // Both branches call serviceToNative with isNewTask false, so links from here use the
        // NavUtils openers, and tel links can show the call dialog.
        if (StringUtil.isEmpty(bean.getHref())) {
            //href 地址为空
            NativeUtils.serviceToNative(context, "", false);
        } else {
            //跳转链接解析成uri

            NativeUtils.serviceToNative(context, bean.getHref(), false);
        }
    }

    /**
     * 跳转到邀请有礼
     *
     * @param context
     */
    public static void gotoIInviteFriendListActivity(Context context) {
        IInviteFriendListActivity.gotoIInviteFriendListActivity(context);
    }

    /**
     * 跳转到领取红包
     *
     * @param context
     */
    public static void gotoReceiveRedPackageActivity(Context context) {
        ReceiveRedPackageActivity.gotoReceiveRedPackageActivity(context);
    }

    /**
     * 跳转到推荐有奖
     *
     * @param context
     */
    public static void gotoRecommendRewardActivity(Context context) {
        // Gated like the others; NativeUtils also posts a red-dot dismiss event after calling this
        // for /recommendstore.
        if(SPUtils.isLogin(context)){
            RecommendRewardActivity.gotoRecommendRewardActivity(context);
        }else {
            gotoLoginActivity(context);
        }
    }

    //跳转到商家评论
    public static void gotoStoreCommentDialogActivity(Context context) {
        if(SPUtils.isLogin(context)){
            StoreCommentDialogActivity.gotoStoreCommentDialogActivity(context);
        }else {
            gotoLoginActivity(context);
        }
    }

    public static void gotoFeedbackActivity(Context baseActivity) {

        // Forwards without a login check; the parameter is any Context despite its name.
        FeedbackActivity.gotoFeedbackActivity(baseActivity);
    }
}
