/*
 * Tests link routing and the in-app web screens. Links go through NativeUtils.serviceToNative and
 * the test checks which screen, if any, starts next. The browser's web view callbacks are driven
 * by hand to check the progress bar and title. The page's script is simulated by invoking the
 * registered JavaScript bridge, which tests jumps into native screens and the log-in notice the
 * page receives.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Collections;

import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.ui.activity.BrowserActivity;
import vip.zgzb.www.ui.activity.WebViewActivity;
import vip.zgzb.www.ui.activity.mine.SettingActivity;
import vip.zgzb.www.ui.fragment.MineFragment;
import vip.zgzb.www.utils.NativeUtils;
import vip.zgzb.www.utils.SPUtils;

public class WebTest extends AppTestBase {

    private GonaActivity start() {
        GonaActivity gona = launch(true);
        // Starts left over from launch, such as the guide, are cleared, so next() reports only
        // what a route opens.
        shadowOf(gona).clearNextStartedActivities();
        return gona;
    }

    /** Routes a link as a banner, a mine row or a launch redirect does. */
    private static void route(Activity from, String link) {
        NativeUtils.serviceToNative(from, link, false);
        settle();
    }

    /** The class name of the next screen the activity opened, or null. */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started, which the routing tests use to prove a link
        // opened nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Checks that the next started screen has the expected type, then builds it from the intent it
     * was started with, so it sees the same extras.
     */
    private static <T extends Activity> T openedNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** The page's script calling a handler the app registered, through the bridge's JavaScript interface. */
    private static void pageCalls(WebView view, String handler, String data) throws Exception {
        // The bridge object is fetched from the web view's shadow by its registered name, and send
        // is found on its runtime class.
        Object bridge = shadowOf(view).getJavascriptInterface("AndroidJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        // setAccessible lets send be invoked even when the bridge's class itself is not public.
        send.setAccessible(true);
        send.invoke(bridge, handler, data, "js_cb_1");
        settle();
    }


    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_center_title)).getText().toString();
    }

    @Test
    public void aboutInSettingsShowsTheServersPage() {
        GonaActivity gona = start();
        login("13900000062");
        ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(4).performClick();
        settle();
        shadowOf(gona).clearNextStartedActivities();
        // Only the MineFragment's view is kept, and the settings row is found among its bottom
        // menu rows.
        View mine = null;
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        ViewGroup rows = mine.findViewById(R.id.rlv_bottom);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("设置")) rows.getChildAt(i).performClick();
        }
        SettingActivity setting = openedNext(gona, SettingActivity.class);
        setting.findViewById(R.id.mmi_about).performClick();
        WebViewActivity about = openedNext(setting, WebViewActivity.class);
        ShadowWebView web = shadowOf((WebView) about.findViewById(R.id.webView));
        assertEquals(server.url("/page/about.html"), web.getLastLoadedUrl());
        // The about page is loaded with a token header, and the server maps that token back to the
        // logged-in user.
        String token = web.getLastAdditionalHttpHeaders().get("token");
        assertEquals("13900000062", server.state().userByToken(token).phone);
        assertEquals("关于我们", title(about));
    }

    @Test
    public void anHttpLinkOpensTheBrowserWhosePageCallsTheAppAndLearnsOfLogIn() throws Exception {
        GonaActivity gona = start();
        String url = server.url("/page/promo.html");
        route(gona, url);
        BrowserActivity browser = openedNext(gona, BrowserActivity.class);
        WebView view = browser.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(view);
        assertEquals(url, web.getLastLoadedUrl());
        ProgressBar bar = browser.findViewById(R.id.prograssBar);
        // Web view callbacks are invoked by hand. Progress 40 shows the bar at 40, and reaching
        // 100 hides it after the page title replaces the screen title.
        web.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web.getWebViewClient().onPageFinished(view, url);
        web.getWebChromeClient().onReceivedTitle(view, "夏日饮品节");
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("夏日饮品节", title(browser));

        // The cart needs a user, so with none logged in the page's call opens log-in.
        pageCalls(view, "hqqJumpToShoppingCart", "");
        assertEquals("vip.zgzb.www.ui.activity.mine.LoginActivity", next(browser));
        // The user is created with zone 310100 before log-in, so the log-in notice can be checked
        // for that zone.
        server.state().addUser("13900000061").zoneId = "310100";
        login("13900000061");
        String token = SPUtils.readFromLocalDeviceToken();
        assertNotNull(server.state().userByToken(token));
        // After log-in, the app tells the page through evaluated JavaScript that names
        // hqqLoginChange, the new token and the user's zone.
        String told = web.getLastEvaluatedJavascript();
        assertTrue(told, told.contains("hqqLoginChange") && told.contains(token) && told.contains("310100"));

        pageCalls(view, "hqqJumpToProduct", "{\"spu_id\":\"1001\",\"sku_id\":\"10011\"}");
        Intent product = shadowOf(browser).getNextStartedActivity();
        assertEquals("vip.zgzb.www.ui.activity.product.ProductDetailActivity2", product.getComponent().getClassName());
        // The page's JSON data becomes the intent extras of the product screen.
        assertEquals("10011", product.getStringExtra("sku_id"));
        pageCalls(view, "hqqJumpToMcht", "{\"mcht_id\":\"501\"}");
        assertEquals("vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity", next(browser));
        pageCalls(view, "hqqJumpToSearch", "{\"keyword\":\"饮料\",\"cat_id\":\"12\",\"brand_id\":\"7\"}");
        SearchConditionBean search = (SearchConditionBean) shadowOf(browser).getNextStartedActivity().getSerializableExtra("extra_search_condition");
        // Category and brand ids from the page become one-element filter lists in the search
        // condition.
        assertEquals(Collections.singletonList("12"), search.filter.get("cat_ids"));
        assertEquals(Collections.singletonList("7"), search.filter.get("brand_ids"));
        pageCalls(view, "hqqBackToHome", "");
        assertTrue(browser.isFinishing());
        // Going home closes only the browser; the main screen stays open.
        assertFalse(gona.isFinishing());
    }

    @Test
    public void aTelLinkAsksBeforeCallingAndHqqLinksOpenTheScreenTheirHostNames() {
        GonaActivity gona = start();
        route(gona, "tel:13800000501");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("13800000501"));
        // The dialog's buttons share stv_yes's parent. The one labelled "呼叫" is clicked by its
        // text.
        ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.stv_yes).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (texts(buttons.getChildAt(i)).contains("呼叫")) buttons.getChildAt(i).performClick();
        }
        Intent call = shadowOf(gona).getNextStartedActivity();
        // The call goes through the dialer with the same tel: link, and the confirming dialog is
        // dismissed.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000501", call.getDataString());
        assertFalse(dialog.isShowing());

        route(gona, "hqq://user/setting");
        assertEquals(SettingActivity.class.getName(), next(gona));
        route(gona, "hqq://product/detail?spu_id=1001&sku_id=10011");
        assertEquals("vip.zgzb.www.ui.activity.product.ProductDetailActivity2", next(gona));
        route(gona, "hqq://store?mcht_id=501");
        // No user is logged in here, so the store route opens log-in instead of the store.
        assertEquals("vip.zgzb.www.ui.activity.mine.LoginActivity", next(gona));
    }

    @Test
    public void linksThatLackWhatTheirRouteNeedsOpenNothing() {
        GonaActivity gona = start();
        // The current dialog is kept, so the last check shows that no route put up a new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        // Each link below lacks something: a scheme, a sku_id, an exact path, a mcht_id, or a
        // route the app handles.
        route(gona, "127.0.0.1/page/promo.html");
        route(gona, "hqq://product/detail?spu_id=1001");
        route(gona, "hqq://product/detail/?spu_id=1001&sku_id=10011");
        route(gona, "hqq://store");
        route(gona, "hqq://shoppingcart");
        route(gona, "hqq://coupon?id=1");
        route(gona, "mailto:shop@example.com");
        // Only one start is read back, and null means none of the seven links started anything.
        assertNull(next(gona));
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
