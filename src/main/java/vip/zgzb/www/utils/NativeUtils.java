/*
 * Turns a link string into an in-app action. serviceToNative parses the string with
 * android.net.Uri and branches on the scheme: tel links go to a call confirmation dialog, http and
 * https links go to a browser screen, and hqq links go to parserHqq. parserHqq branches on host
 * and then on path, handing off to a helper that opens a screen. Every branch carries the
 * isNewTask flag: when it is true the JpushUtils variant of a screen opener is called, when false
 * the NavUtils one, and the tel dialog is skipped entirely. Unknown schemes, hosts and paths fall
 * through without doing anything.
 */
package vip.zgzb.www.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import vip.zgzb.www.bean.local.BrowserBean;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;

/**
 * 功能： 原生Scheme解析
 */
@SuppressWarnings("All")
public class NativeUtils {

    /**
     * Holds the tel dialog that was stored last. Each dialog's click listeners act on the dialog
     * they belong to.
     */
    private static CustomDialog phoneDialog;

    /**
     * 解析跳转原生uri
     *
     * @param scheme
     */
    public static void serviceToNative(Context context, String scheme, boolean isNewTask) {
        // Parsing happens once here, and the branches read scheme, host, path and query from this
        // object; the http branch is the exception and forwards the raw string unchanged.
        Uri uri = Uri.parse(scheme);
        LogUtil.d("baojieUri", "scheme===" + uri.getScheme() + " " +
                "SchemeSpecificPart===" + uri.getSchemeSpecificPart() + " " +
                "author===" + uri.getAuthority() + " " +
                "host===" + uri.getHost() + " " +
                "path===" + uri.getPath() + " " +
                "query===" + uri.getQuery() + " " +
                "fragment===" + uri.getFragment());

        // The scheme is tested before the switch because a switch on a null String throws
        // NullPointerException.
        if (StringUtil.isEmpty(uri.getScheme())) {
            return;
        }
        // Matching is case-sensitive, so only the exact lowercase forms listed select a branch.
        switch (uri.getScheme()) {
            // For tel:12345 the scheme-specific part is 12345, which becomes the number shown in
            // the dialog and dialed on confirm.
            case "tel":
                //拨打电话
                showPhoneDialog(context, uri.getSchemeSpecificPart(), isNewTask);
                break;
            // Both web schemes share parserHttp, which receives the original string rather than
            // the parsed Uri, so query and fragment survive intact.
            case "http":
                parserHttp(context, scheme, isNewTask);
                break;
            case "https":
                parserHttp(context, scheme, isNewTask);
                break;
            case "hqq":
                parserHqq(context, uri, isNewTask);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirmation dialog for the number, so nothing happens when isNewTask is true.
     * DialogUtils receives the cancel listener first and the call listener second; the result is
     * stored in phoneDialog and then shown.
     */
    private static void showPhoneDialog(final Context context, final String phone, boolean isNewTask) {
        if (isNewTask) {
            return;
        }
        // One-element array because the listeners are created before getPhoneDialog returns, and
        // an anonymous class cannot assign or read a not-yet-assigned local; slot 0 is filled by
        // the assignment below before any click can happen.
        final CustomDialog[] dialog = new CustomDialog[1];
        phoneDialog = dialog[0] = DialogUtils.getPhoneDialog(context,
                phone,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials through LocalUtil before dismissing; the listener closes over the
                        // final phone argument.
                        LocalUtil.doCall(context, phone);
                        dialog[0].dismiss();
                    }
                });
        // phoneDialog and dialog[0] refer to the same object here, so showing through either is
        // equivalent.
        phoneDialog.show();

    }

    /**
     * The user branch passes only the path string, while the other branches pass the whole Uri so
     * they can read query parameters.
     */
    private static void parserHqq(Context context, Uri uri, Boolean isNewTask) {
        if (StringUtil.isEmpty(uri.getHost())) {
            return;
        }
        // Same null-String concern as the scheme switch, which is why the host is tested just
        // above.
        switch (uri.getHost()) {
            case "home":
                gotoHomePage(context, uri, isNewTask);
                break;
            case "shoppingcart":
                gotoShopCart(context, uri, isNewTask);
                break;

            case "product":
                gotoProductPage(context, uri, isNewTask);
                break;

            case "user":
                gotoUserPage(context, uri.getPath(), isNewTask);
                break;

            case "order":
                gotoOrderPage(context, uri, isNewTask);
                break;
            case "store":
                //进入商家首页
                gotoMchtDetail(context, uri, isNewTask);
                break;
            default:
                break;
        }
    }

    /**
     * 进入商家详情页
     *
     * @param context
     * @param uri
     * @param isNewTask
     */
    private static void gotoMchtDetail(Context context, Uri uri, Boolean isNewTask) {
        String mcht_id = uri.getQueryParameter("mcht_id");
        if (StringUtil.isEmpty(mcht_id)) {
            return;
        }

            if (isNewTask) {
                JpushUtils.gotoMerchantDetailActivity(context, mcht_id, "own");
            } else {
                NavUtils.gotoMerchantDetailActivity(context, mcht_id, "own");
            }

    }

    private static void gotoHomePage(Context context, Uri uri, Boolean isNewTask) {
        // The bean asks for tab 0 with a refresh, but it is only used on the Activity branch; the
        // new-task branch passes tab 0 to NavUtils.gotoMainActivity directly.
        GoHomeBean homeBean = new GoHomeBean();
        homeBean.tab = 0;
        homeBean.needRefresh = true;
        if (isNewTask) {
            NavUtils.gotoMainActivity(context, "", 0);
        } else {
            // LocalUtil.goToHomePage needs an Activity, so with any other Context nothing happens.
            if (context instanceof Activity) {
                LocalUtil.goToHomePage((Activity) context, homeBean);
            }
        }
    }

    private static void gotoShopCart(Context context, Uri uri, Boolean isNewTask) {

        // The tab value is forwarded as a string without checking its content.
        String tab = uri.getQueryParameter("tab");
        if (StringUtil.isEmpty(tab)) {
            return;
        }
        if (isNewTask) {
            JpushUtils.gotoShopCartActivity(context, tab);
        } else {
            NavUtils.gotoShopCartActivity(context, tab);
        }

    }

    /**
     * Branches on path: /detail needs both spu_id and sku_id, and /search needs keyword; any other
     * path opens nothing.
     */
    private static void gotoProductPage(Context context, Uri uri, Boolean isNewTask) {
        if (StringUtil.isEmpty(uri.getPath())) {
            return;
        }
        switch (uri.getPath()) {
            case "/detail":
                String spu_id = uri.getQueryParameter("spu_id");
                String sku_id = uri.getQueryParameter("sku_id");
                if (StringUtil.isEmpty(spu_id)
                        || StringUtil.isEmpty(sku_id)) {
                    return;
                }
                if (isNewTask) {
                    // No SourceSearchBean is passed for link-opened product details.
                    JpushUtils.gotoProductDetailActivity(context, spu_id, sku_id,null);
                } else {
                    NavUtils.gotoProductDetailActivity(context, spu_id, sku_id,null);
                }

                break;

            case "/search":
                String keyword = uri.getQueryParameter("keyword");
                if (StringUtil.isEmpty(keyword)) {
                    return;
                }
                // A search from a link starts at page "1" with only the keyword set, and is tagged
                // with source "link".
                SearchConditionBean bean = new SearchConditionBean();
                bean.page = "1";
                bean.keyword = keyword;
                if (isNewTask) {
                    JpushUtils.gotoSearchActivity(context, bean,"link");
                } else {
                    NavUtils.gotoSearchActivity(context, bean,"link");
                }
                break;
        }
    }

    /**
     * /detail opens one order by order_id with the evaluation flag always false; /pagination opens
     * the order list on the given tab.
     */
    private static void gotoOrderPage(Context context, Uri uri, Boolean isNewTask) {
        if (StringUtil.isEmpty(uri.getPath())) {
            return;
        }

        switch (uri.getPath()) {
            case "/detail":
                String order_id = uri.getQueryParameter("order_id");
                if (StringUtil.isEmpty(order_id)) {
                    return;
                }
                if (isNewTask) {
                    JpushUtils.gotoOrderDetailActivity(context, order_id, false);
                } else {
                    NavUtils.gotoOrderDetailActivity(context, order_id, false);
                }
                break;

            case "/pagination":

                String tab = uri.getQueryParameter("tab");
                if (StringUtil.isEmpty(tab)) {
                    return;
                }
                if (isNewTask) {
                    JpushUtils.gotoMineOrderListActivity2(context, tab);
                } else {
                    NavUtils.gotoMineOrderListActivity2(context, tab);
                }
                break;
        }
    }

    private static void gotoUserPage(Context context, String s, Boolean isNewTask) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        switch (s) {
            case "/me":
                //个人中心
                GoHomeBean homeBean = new GoHomeBean();
                homeBean.tab = 3;
                homeBean.needRefresh = true;
                if (isNewTask) {
                    NavUtils.gotoMainActivity(context, "", 3);
                } else {
                    // Without an Activity context the /me case does nothing, as in gotoHomePage.
                    if (context instanceof Activity) {
                        LocalUtil.goToHomePage((Activity) context, homeBean);
                    }

                }
                break;

            case "/setting":
                if (isNewTask) {
                    JpushUtils.gotoSettingActivity(context);
                } else {
                    NavUtils.gotoSettingActivity(context);
                }
                break;

            case "/redpacket":
                if (isNewTask) {
                    JpushUtils.gotoMineRedPacketListActivity(context);
                } else {
                    NavUtils.gotoMineRedPacketListActivity(context);
                }
                break;

            case "/sundry/identity":
                if (isNewTask) {
                    JpushUtils.gotoAuthenticationActivity(context, "auth_from_mine");
                } else {
                    NavUtils.gotoAuthenticationActivity(context, "auth_from_mine");
                }
                break;

            case "/merchant/pagination":
                if (isNewTask) {
                    JpushUtils.gotoMineMerchantActivity(context);
                } else {
                    NavUtils.gotoMineMerchantActivity(context, "1");
                }
                break;

            case "/score":
                //评论
                NavUtils.gotoStoreCommentDialogActivity(context);
                // After opening the comment screen, a MINE_RED_DOT_DISMISS event with an empty
                // payload is posted; /recommendstore does the same after its screen.
                EventObj event = new EventObj<>(Event.MINE_RED_DOT_DISMISS, "");
                EventBusUtil.sendEvent(event);
                break;

            case "/messagecenter":
                //消息
                if (isNewTask) {
                    JpushUtils.gotoMessageActivity(context);
                } else {
                    NavUtils.gotoMessageActivity(context);
                }


                break;

            case "/recommendstore":
                //推荐有奖
                if (isNewTask) {
                    JpushUtils.gotoRecommendRewardActivity(context);
                } else {
                    NavUtils.gotoRecommendRewardActivity(context);
                }

                EventObj eventObj = new EventObj<>(Event.MINE_RED_DOT_DISMISS, "");
                EventBusUtil.sendEvent(eventObj);
                break;

            case "/prefect":
                //完善信息
                if (isNewTask) {
                    JpushUtils.gotoAddAddressInfoActivity(context);
                } else {
                    NavUtils.gotoAddAddressInfoActivity(context);
                }

                break;
        }
    }

    /**
     * Wraps the full link string in a BrowserBean; new-task launches go to
     * JpushUtils.gotoWebViewActivity and others to NavUtils.gotoBrowserActivity.
     */
    private static void parserHttp(Context context, String scheme, boolean isNewTask) {
        BrowserBean bean = new BrowserBean();
        bean.url = scheme;
        if (isNewTask) {
            JpushUtils.gotoWebViewActivity(context, bean);
        } else {
            NavUtils.gotoBrowserActivity(context, bean);
        }

    }

}
