/*
 * Static helpers that each build an explicit Intent for one screen, attach that screen's extras
 * under fixed string keys, add FLAG_ACTIVITY_NEW_TASK and start the activity. The new-task flag is
 * what allows a start from a non-Activity Context, such as the application context; without it
 * Android rejects the start. The extra keys must match the keys the target activities read. If
 * either side is renamed, the hand-off breaks silently and the target gets null or default values.
 */
package vip.zgzb.www.utils;

import android.content.Context;
import android.content.Intent;

import vip.zgzb.www.bean.local.BrowserBean;
import vip.zgzb.www.bean.local.SourceSearchBean;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.ui.activity.BrowserActivity;
import vip.zgzb.www.ui.activity.RecommendRewardActivity;
import vip.zgzb.www.ui.activity.WebViewActivity;
import vip.zgzb.www.ui.activity.category.SearchActivity;
import vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.zgzb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.zgzb.www.ui.activity.mine.AuthenticationActivity;
import vip.zgzb.www.ui.activity.mine.MessageActivity;
import vip.zgzb.www.ui.activity.mine.MineMerchantActivity;
import vip.zgzb.www.ui.activity.mine.MineRedPacketListActivity;
import vip.zgzb.www.ui.activity.mine.OrderDetailActivity;
import vip.zgzb.www.ui.activity.mine.SettingActivity;
import vip.zgzb.www.ui.activity.order.MineOrderListActivity2;
import vip.zgzb.www.ui.activity.product.ProductDetailActivity2;
import vip.zgzb.www.ui.activity.shopcart.ShopCartActivity;

/**
 * 描述: 极光跳转Utils
 */
public class JpushUtils {

    /**
     * 订单详情跳转
     *
     * @param context
     * @param order_id
     */
    public static void gotoOrderDetailActivity(Context context, String order_id, boolean isOrderPay) {
        // The order id goes under extra_order_id and the payment flag under extra_is_order_pay. A
        // null id is stored as null and passed along.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", order_id);
        intent.putExtra("extra_is_order_pay", isOrderPay);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing is caught here, so a target missing from the manifest surfaces as an exception
        // to the caller.
        context.startActivity(intent);
    }

    /**
     * 订单列表跳转
     *
     * @param context
     * @param tab
     */
    public static void gotoMineOrderListActivity2(Context context, String tab) {
        // tab travels as a String extra; reading it back as an int would yield the default value
        // instead.
        Intent intentOrder = new Intent(context, MineOrderListActivity2.class);
        intentOrder.putExtra("extra_order_list_detail", tab);//tab序号
        intentOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentOrder);
    }

    /**
     * 收货地址跳转
     *
     * @param context
     */
    public static void gotoAddAddressInfoActivity(Context context) {
        // No extras are attached; only the target class and the flag matter.
        Intent intentAddress = new Intent(context, AddAddressInfoActivity.class);
        intentAddress.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentAddress);
    }

    /**
     * 设置跳转
     *
     * @param context
     */
    public static void gotoSettingActivity(Context context) {
        Intent intentSetting = new Intent(context, SettingActivity.class);
        intentSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentSetting);
    }

    /**
     * 实名认证
     *
     * @param context
     */
    public static void gotoAuthenticationActivity(Context context, String tab) {
        // The tab argument is stored under auth_from, a key that differs from the parameter name.
        Intent intentReal = new Intent(context, AuthenticationActivity.class);
        intentReal.putExtra("auth_from", tab);
        intentReal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentReal);
    }

    /**
     * 商家列表
     *
     * @param context
     */
    public static void gotoMineMerchantActivity(Context context) {
        // Like the address, settings, coupon, message and reward helpers, this one passes no
        // extras.
        Intent intentMerchantList = new Intent(context, MineMerchantActivity.class);
        intentMerchantList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentMerchantList);
    }

    /**
     * 优惠券列表
     *
     * @param context
     */
    public static void gotoMineRedPacketListActivity(Context context) {
        Intent intentCoupon = new Intent(context, MineRedPacketListActivity.class);
        intentCoupon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentCoupon);
    }

    /**
     * 消息列表
     *
     * @param context
     */
    public static void gotoMessageActivity(Context context) {
        Intent intentMessage = new Intent(context, MessageActivity.class);
        intentMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentMessage);
    }

    /**
     * 推荐奖励
     *
     * @param context
     */
    public static void gotoRecommendRewardActivity(Context context) {
        Intent intentReward = new Intent(context, RecommendRewardActivity.class);
        intentReward.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentReward);
    }

    /**
     * 消息跳转（新闻、文章等）
     *
     * @param context
     */
    public static void gotoWebViewActivity(Context context, String msgTitle, String msgUrl) {
        // Title and URL go under separate keys. This overload opens WebViewActivity, while the
        // BrowserBean overload of the same name opens BrowserActivity.
        Intent intentWebView = new Intent(context, WebViewActivity.class);
        intentWebView.putExtra("extra_web_view_title", msgTitle);
        intentWebView.putExtra("extra_web_view_url", msgUrl);
        intentWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentWebView);
    }

    /**
     * app跳转
     *
     * @param context
     * @param browserBean
     */
    public static void gotoWebViewActivity(Context context, BrowserBean browserBean) {
        // The whole BrowserBean travels under extra_data, so it must be Parcelable or Serializable
        // for putExtra to accept it.
        Intent intentWebView = new Intent(context, BrowserActivity.class);
        intentWebView.putExtra("extra_data", browserBean);
        intentWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentWebView);
    }


    /**
     * 搜索列表
     *
     * @param context
     * @param searchConditionBean
     */
    public static void gotoSearchActivity(Context context, SearchConditionBean searchConditionBean, String searchSource) {
        // The search condition and the source label are both attached. Here extra_source holds a
        // String, while gotoProductDetailActivity uses the same key for a SourceSearchBean.
        Intent intentSearch = new Intent(context, SearchActivity.class);
        intentSearch.putExtra("extra_search_condition", searchConditionBean);
        intentSearch.putExtra("extra_source", searchSource);
        intentSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentSearch);
    }

    /**
     * 商品详情页
     *
     * @param context
     * @param spuId
     * @param skuId
     */
    public static void gotoProductDetailActivity(Context context, String spuId, String skuId, SourceSearchBean sourceSearchBean) {
        // spu_id and sku_id lack the extra_ prefix used by most keys in this class, and the source
        // bean is stored under extra_source.
        Intent intentProductDetail = new Intent(context, ProductDetailActivity2.class);
        intentProductDetail.putExtra("spu_id", spuId);
        intentProductDetail.putExtra("sku_id", skuId);
        intentProductDetail.putExtra("extra_source", sourceSearchBean);
        intentProductDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentProductDetail);
    }

    /**
     * 购物车列表跳转
     *
     * @param context
     * @param tab
     */
    public static void gotoShopCartActivity(Context context, String tab) {
        Intent intentShop = new Intent(context, ShopCartActivity.class);
        // The select-type string is forwarded unchanged; a null value is simply stored as null.
        intentShop.putExtra("extra_shop_cart_select_type", tab);
        intentShop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentShop);
    }

    /**
     * 商家详情跳转
     *
     * @param context
     * @param mchtId
     * @param tab
     */
    public static void gotoMerchantDetailActivity(Context context, String mchtId, String tab) {
        // Both the merchant id and the tab are passed as Strings under extra_mcht_id and
        // extra_tab.
        Intent intentMerchant = new Intent(context, MerchantDetailActivity.class);
        intentMerchant.putExtra("extra_mcht_id", mchtId);
        intentMerchant.putExtra("extra_tab", tab);
        intentMerchant.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentMerchant);
    }
}
