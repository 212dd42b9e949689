/*
 * Drives the main screen's home page through its views against the test server. It covers banners,
 * figures and goods logged out and in, choosing a city, a store in a zone not yet open, a new
 * user's red packets, and a store with no merchant nearby. next, openedIntent and screens each
 * consume the shadow's queue of started intents, so a later read sees only later screens.
 * userWithOrders and addUser seed the server's state before the log-in that loads it.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shopserver.State;
import vip.zgzb.www.bean.City;
import vip.zgzb.www.ui.activity.BindMerchantAccountActivity;
import vip.zgzb.www.ui.activity.home.HomeCityActivity;
import vip.zgzb.www.ui.activity.home.RedDispActivity;
import vip.zgzb.www.ui.activity.home.UnOpenActivity;
import vip.zgzb.www.ui.fragment.HomeFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.view.banner.ImgPagerView;
import vip.zgzb.www.widget.cityList.SectionBar;

public class HomeTest extends AppTestBase {

    /** The app's start, with the screens it opened on the way (the first-run guide) set aside. */
    private GonaActivity start() {
        GonaActivity gona = launch(true);
        shadowOf(gona).clearNextStartedActivities();
        return gona;
    }

    private static HomeFragment homeFragment(GonaActivity gona) {
        // Finds the page by type among the main screen's fragments and throws AssertionError when
        // none is attached.
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home page");
    }

    private static View home(GonaActivity gona) {
        return homeFragment(gona).getView();
    }

    /** Logs in; the screens the log-in opened are set aside. */
    private void loginAs(GonaActivity gona, String phone) {
        login(phone);
        settle();
        shadowOf(gona).clearNextStartedActivities();
    }

    /** The class of the next screen the app opened. */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null when nothing more was started, so assertEquals on the class name fails plainly
        // instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The intent of the first screen of the class among those the app opened since, or null. */
    private static Intent openedIntent(Activity from, Class<?> type) {
        // Intents before the match are consumed and lost; those after it stay queued for the next
        // read.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** The classes of all the screens the app opened since. */
    private static List<String> screens(Activity from) {
        List<String> out = new ArrayList<>();
        // Drains the queue, so a following next() returns null until something else starts.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) out.add(i.getComponent().getClassName());
        return out;
    }

    /** A user of the shop with an order of this month (3 cases of 10011 from 502) and a cancelled one. */
    private void userWithOrders(String phone) {
        State.User user = server.state().addUser(phone);
        for (String status : new String[]{"unshipped", "cancelled"}) {
            // Both orders come from merchant 502 with the same line; only their status, and so
            // their ids "H-unshipped" and "H-cancelled", differ.
            State.Order order = new State.Order("H-" + status, "502");
            com.google.gson.JsonObject line = new com.google.gson.JsonObject();
            line.addProperty("sku_id", "10011");
            line.addProperty("num", 3);
            line.addProperty("price", "94.50");
            order.lines.add(line);
            // 3 × 94.50 = 283.5, the line's total; the home page should show 283.50 for the
            // unshipped order alone.
            order.amount = 283.5;
            order.status = status;
            user.orders.add(order);
        }
    }

    /** Chooses a city as the user would: the index bar's letter, then the city's row. */
    private void chooseCity(GonaActivity gona, char letter, String name) {
        // The started request is read back as a for-result intent, so the picker's result can be
        // delivered against that same request.
        NavUtils.gotoHomeCityActivity(gona, 32769);
        Intent request = shadowOf(gona).getNextStartedActivityForResult().intent;
        HomeCityActivity screen = Robolectric.buildActivity(HomeCityActivity.class, request).setup().get();
        settle();
        ListView list = screen.findViewById(R.id.lvCity);
        SectionBar bar = screen.findViewById(R.id.sbCity);
        // Aims at the middle of the letter's band, with the bar split into 26 equal rows; for 'S',
        // 'S' − 'A' is 18, so y = height × 18.5 / 26, which is 370 for a 520-pixel bar.
        float y = bar.getHeight() * (letter - 'A' + 0.5f) / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        settle();
        // The touch should select the first city whose id starts with that letter.
        assertEquals(letter, ((City) list.getSelectedItem()).getId().toUpperCase().charAt(0));
        int position = list.getSelectedItemPosition();
        while (!((City) list.getItemAtPosition(position)).getName().equals(name)) position++;
        // The child is found relative to the first visible row, since a ListView holds children
        // only for rows on screen.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        // Choosing a city finishes the picker, and its result code and intent are then delivered
        // to the main screen as the framework would deliver them.
        assertTrue(screen.isFinishing());
        shadowOf(gona).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Job 2: logged out, then as a user with orders (the cancelled one not counted in 283.50). */
    @Test
    public void homeShowsBannersNumbersAndGoodsAndOpensTheirScreens() {
        GonaActivity gona = start();
        View home = home(gona);
        ImgPagerView banner = home.findViewById(R.id.ipv_home_banner);
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(texts(home).contains("相当于1.36万箱红牛"));
        home.findViewById(R.id.cse_home_search).performClick();
        // Searching while logged out leads to the log-in screen first.
        assertEquals("vip.zgzb.www.ui.activity.mine.LoginActivity", next(gona));

        userWithOrders("13900000021");
        loginAs(gona, "13900000021");
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("我的供应商（3）") && shown.contains("283.50"));
        RecyclerView goods = home.findViewById(R.id.rlv_home);
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit 1080×1920 layout binds the rows
        // of a phone-sized screen.
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        // The row at adapter position 1 should carry the 特价 mark and open the product screen.
        View first = goods.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(first).toString(), texts(first).contains("特价"));
        first.performClick();
        assertEquals("vip.zgzb.www.ui.activity.product.ProductDetailActivity2", next(gona));
        home.findViewById(R.id.cse_home_search).performClick();
        assertEquals("vip.zgzb.www.ui.activity.category.SearchActivity", next(gona));
        home.findViewById(R.id.ill_home_mcht_images).performClick();
        assertEquals("vip.zgzb.www.ui.activity.MineMerchantListActivity", next(gona));
        banner.getChildAt(0).performClick(); // the first banner: a search link
        assertEquals("vip.zgzb.www.ui.activity.category.SearchActivity", next(gona));
    }

    /** Job 3: the request after the choice carries the zone; the home page is Shanghai's. */
    @Test
    public void choosingACityStoresItAndReloadsHomeForIt() {
        GonaActivity gona = start();
        chooseCity(gona, 'S', "上海市");
        // The stored zone for 上海 is 310100; the reload it causes brings two banners and eight
        // goods.
        assertEquals("310100", SPUtils.getZoneId(gona));
        View home = home(gona);
        assertEquals(2, ((ImgPagerView) home.findViewById(R.id.ipv_home_banner)).getAdapter().getCount());
        assertEquals(8, ((BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.rlv_home)).getAdapter()).getData().size());
    }

    /** Job 3: a store whose zone is not open gets UnOpen once (no red packets); back is refused. */
    @Test
    public void aStoreInAnUnopenedZoneMeetsUnOpenWhoseOnlyWayOutIsLoggingOut() {
        // The user's zone is set on the server before the log-in reads it.
        server.state().addUser("13900000022").zoneId = "440300";
        GonaActivity gona = start();
        login("13900000022");
        settle();
        // The token is read before logging out, so the server can be asked afterwards whether it
        // still knows it.
        String token = SPUtils.readFromLocalDeviceToken();
        List<String> opened = screens(gona);
        assertEquals(opened.toString(), 1, Collections.frequency(opened, UnOpenActivity.class.getName()));
        assertFalse(opened.contains(RedDispActivity.class.getName()));
        UnOpenActivity unOpen = Robolectric.buildActivity(UnOpenActivity.class).setup().get();
        // onKeyDown returning true consumes back, and the screen stays open.
        assertTrue(unOpen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
        assertFalse(unOpen.isFinishing());
        unOpen.findViewById(R.id.stv_go_login_out).performClick();
        settle();
        assertTrue(unOpen.isFinishing());
        assertFalse(SPUtils.isLogin(gona));
        // Logging out also ends the session on the server: the token no longer maps to a user.
        assertNull(server.state().userByToken(token));
    }

    /** Job 4: the unused packets (not the expired one), and not again on the next visit. */
    @Test
    public void aNewUsersRedPacketsShowOnceOverHome() {
        GonaActivity gona = start();
        login("13900000023");
        settle();
        // openedIntent skips the other screens that the log-in opened.
        Intent intent = openedIntent(gona, RedDispActivity.class);
        RedDispActivity red = Robolectric.buildActivity(RedDispActivity.class, intent).setup().get();
        List<String> shown = texts(red.findViewById(R.id.ll_contain));
        assertTrue(shown.toString(), shown.contains("10.00") && shown.contains("20.00") && !shown.contains("5.00"));
        assertTrue(shown.contains("有效期至2099-12-31"));
        red.findViewById(R.id.iv_close).performClick();
        assertTrue(red.isFinishing());
        // Pausing and resuming the main screen, then reloading home page 1, repeats a visit; no
        // red-packet screen may start again.
        mainScreen.pause().resume();
        homeFragment(gona).doNetPageHome("1");
        settle();
        assertNull(openedIntent(gona, RedDispActivity.class));
    }

    /** The harmless mistake: searching with no merchant near the store (all are over 5 km away). */
    @Test
    public void aStoreWithNoMerchantNearbyIsToldToAddOneInsteadOfSearching() {
        State.User user = server.state().addUser("13900000024");
        user.zoneId = "310100";
        user.address = new com.google.gson.JsonObject();
        user.address.addProperty("lat", "31.23");
        user.address.addProperty("lng", "121.47");
        GonaActivity gona = start();
        loginAs(gona, "13900000024");
        View home = home(gona);
        // "0家" shows that no merchant was counted for this store.
        assertTrue(texts(home).toString(), texts(home).contains("0家"));
        home.findViewById(R.id.cse_home_search).performClick();
        assertEquals("您目前还没有供应商\n快去添加吧", ShadowToast.getTextOfLatestToast());
        assertEquals(BindMerchantAccountActivity.class.getName(), next(gona));
    }
}
