/*
 * Tests a merchant's shop, search within it, the nearby and own merchant lists, and cart counts
 * against the test server's state. Each test first calls start() or openShop, which launch, log in
 * as PHONE and set the gona field that lastStarted and myMerchants read. Screens are then built
 * from the intents the app started. Cart changes are checked on the server through count, keyed
 * "merchant id:sku id", so they prove the requests arrived, not only what the screen shows.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shopserver.State;
import vip.zgzb.www.ui.activity.MineMerchantListActivity;
import vip.zgzb.www.ui.activity.merchant.MchtSearchActivity;
import vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.zgzb.www.ui.activity.mine.MineMerchantActivity;
import vip.zgzb.www.ui.activity.shopcart.ShopCartActivity;

import vip.zgzb.www.utils.JpushUtils;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;

public class MerchantTest extends AppTestBase {
    private static final String PHONE = "13900000011";
    /**
     * Set by start(); every helper that reads it needs start() first.
     */
    private GonaActivity gona;

    @Test
    public void shopShowsItsGoodsAndPlusMinusChangeTheServersCart() {
        MerchantDetailActivity shop = openShop("501");
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        assertTrue(texts(decor).containsAll(Arrays.asList("城东批发部", "城东食品批发有限公司", "满2箱或满100元起送",
                "今日下单，明日送达", "酒水饮料", "功能饮料", "休闲零食", "购物车是空的", "还差2件100.00元起送")));
        assertTrue(((ViewGroup) shop.findViewById(R.id.mv_merchant_marquee)).getChildCount() == 2);
        RecyclerView right = shop.findViewById(R.id.rlv_right);
        assertTrue(texts(right).containsAll(Arrays.asList("¥96.00", "¥102.00", "¥85.00"))); // two pages of two

        View first = right.findViewHolderForLayoutPosition(0).itemView;
        // The decor's child count before tapping, to see the flying icon added and later removed.
        int views = decor.getChildCount();
        first.findViewById(R.id.number_choose_increase).performClick();
        assertEquals(views + 1, decor.getChildCount()); // the icon flying to the cart
        first.findViewById(R.id.number_choose_increase).performClick();
        passTime(1000);
        assertEquals(views, decor.getChildCount());
        assertEquals(2, count("501:10011"));
        // The cart badge follows the server's count of 2.
        assertEquals("2", ((TextView) shop.findViewById(R.id.rtv_msg_mcht_tip)).getText().toString());
        // 2 × 96.00 = 192.00 meets the shop's delivery minimum.
        assertTrue(texts(decor).containsAll(Arrays.asList("店铺合计：￥192.00", "已满足配送条件")));

        first.findViewById(R.id.number_choose_reduce).performClick();
        passTime(1000);
        assertEquals(1, count("501:10011"));
        // One case left: 96.00, with one more case, or 100 − 96 = 4.00, still needed.
        assertTrue(texts(decor).containsAll(Arrays.asList("店铺合计：￥96.00", "还差1件4.00元起送")));
        shop.findViewById(R.id.tv_goto_shoping_cart).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        ExpandableListView left = shop.findViewById(R.id.elv_left_contain);
        left.performItemClick(left.getChildAt(2), 2, 2); // 矿泉水: two goods, one whole page
        passTime(500);
        // A single page ends with the no-more footer and no load error.
        assertTrue(texts(right).containsAll(Arrays.asList("¥28.00", "¥30.00", "没有更多商品了")));
        assertFalse(texts(right).contains("加载失败，点击重试"));
    }

    @Test
    public void searchInTheShopSuggestsListsAndAddsToTheCart() {
        MerchantDetailActivity shop = openShop("501");
        shop.findViewById(R.id.stv_search_button).performClick();
        MchtSearchActivity search = Robolectric.buildActivity(MchtSearchActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) search.findViewById(R.id.cse_no_write)).setText("饮料");
        settle();
        RecyclerView tips = search.findViewById(R.id.rv_list_terms);
        // Only one suggestion matches within this shop.
        assertEquals(Arrays.asList("金牛维生素功能饮料"), texts(tips));
        tips.getChildAt(0).performClick();
        passTime(500);
        RecyclerView results = search.findViewById(R.id.rl_search_result);
        assertTrue(texts(results).containsAll(Arrays.asList("250ml*24罐", "250ml*24罐 牛磺酸强化", "380ml*12瓶")));
        // Position 2 is the 380ml*12瓶 variant, sku 10013; one case of it makes the 85.00 total.
        results.findViewHolderForLayoutPosition(2).itemView.findViewById(R.id.number_choose_increase).performClick();
        passTime(1000);
        assertEquals(1, count("501:10013"));
        assertTrue(texts(search.getWindow().getDecorView()).contains("店铺合计：￥85.00"));

        search.findViewById(R.id.cse_no_write).performClick();
        ((EditText) search.findViewById(R.id.cse_no_write)).setText("花生油"); // not in this shop
        // A word with no goods in this shop still shows the result list, holding only the empty
        // text.
        search.findViewById(R.id.stv_search_button).performClick();
        passTime(500);
        assertTrue(results.isShown());
        assertEquals(Arrays.asList("暂无相关商品"), texts(results));
    }

    @Test
    public void nearbyMerchantsAreThoseNearTheStoreAndOpenTheirShop() {
        start();
        storeAt("39.915", "116.404"); // at 城东批发部; 粮油直供站 is 5.5 km off
        NavUtils.gotoMineMerchantActivity(gona, "0");
        MineMerchantListActivity list = Robolectric.buildActivity(MineMerchantListActivity.class, lastStarted()).setup().get();
        list.findViewById(R.id.nearbr_mer_btn).performClick();
        passTime(500);
        RecyclerView nearby = list.findViewById(R.id.rlv_contain);
        assertTrue(texts(nearby).containsAll(Arrays.asList("城东批发部", "满2箱或满100元起送", "鑫源商贸", "无起送要求")));
        assertFalse(texts(nearby).contains("粮油直供站"));
        // Child 1 is 鑫源商贸, whose shop opens with merchant id 502.
        nearby.getChildAt(1).performClick();
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("502", shop.getStringExtra("extra_mcht_id"));
    }

    @Test
    public void myMerchantsServeTheZoneAndKeepNearTheStore() {
        start();
        assertEquals(Arrays.asList("城东批发部", "鑫源商贸", "粮油直供站"), myMerchants()); // 北京, no location yet
        SPUtils.saveZoonId(gona, "310100"); // 上海, as the city picker keeps it
        // Only 城东批发部 serves zone 310100.
        assertEquals(Arrays.asList("城东批发部"), myMerchants());
        storeAt("31.23", "121.47"); // a store in 上海: no merchant near
        // With no merchant near the store, the list shows just the empty-list text resource.
        assertEquals(Arrays.asList(gona.getString(R.string.mine_merchant_empty_text)), myMerchants());
    }

    @Test
    public void shopListsSpecialsFirstThenACategorysSubCategories() {
        MerchantDetailActivity shop = openShop("502");
        ExpandableListView left = shop.findViewById(R.id.elv_left_contain);
        RecyclerView right = shop.findViewById(R.id.rlv_right);
        // For 502 the special offers come first, before the categories.
        assertEquals(Arrays.asList("特价", "酒水饮料", "休闲零食"), texts(left));
        assertTrue(texts(right).containsAll(Arrays.asList("250ml*24罐", "特价", "¥94.50")));
        // Tapping a group expands its sub-categories below it, so later positions shift, and
        // position 4 is then 啤酒.
        left.performItemClick(left.getChildAt(1), 1, 1);
        passTime(500);
        assertEquals(Arrays.asList("特价", "酒水饮料", "功能饮料", "矿泉水", "啤酒", "休闲零食"), texts(left));
        left.performItemClick(left.getChildAt(4), 4, 4);
        passTime(500);
        assertTrue(texts(right).containsAll(Arrays.asList("麦田清爽啤酒", "¥44.00")));
        assertFalse(texts(right).contains("¥94.50"));
    }

    @Test
    public void countsKeepTheMinimumAndStepAndZeroLeavesTheCart() {
        MerchantDetailActivity shop = openShop("501");
        ExpandableListView left = shop.findViewById(R.id.elv_left_contain);
        left.performItemClick(left.getChildAt(3), 3, 3); // 啤酒: from 2, in steps of 2
        passTime(500);
        View beer = ((RecyclerView) shop.findViewById(R.id.rlv_right)).findViewHolderForLayoutPosition(0).itemView;
        // One tap goes from 0 straight to the minimum of 2.
        beer.findViewById(R.id.number_choose_increase).performClick();
        passTime(1000);
        assertEquals(2, count("501:10031"));
        assertTrue(texts(beer).contains("2"));
        // Two cases total 90.00, which is 10.00 short of 100.00.
        assertTrue(texts(shop.getWindow().getDecorView()).containsAll(Arrays.asList("店铺合计：￥90.00", "还差10.00元起送")));
        // One tap down from the minimum drops to zero, not to 1, and the line leaves the cart.
        beer.findViewById(R.id.number_choose_reduce).performClick();
        passTime(1000);
        assertEquals(0, count("501:10031"));
        assertEquals(View.GONE, beer.findViewById(R.id.number_choose_reduce).getVisibility());
        assertTrue(texts(shop.getWindow().getDecorView()).containsAll(Arrays.asList("购物车是空的", "还差2件100.00元起送")));
    }

    @Test
    public void addingPastTheStockTheServerHoldsKeepsTheServersCount() {
        MerchantDetailActivity shop = openShop("502");
        ExpandableListView left = shop.findViewById(R.id.elv_left_contain);
        left.performItemClick(left.getChildAt(1), 1, 1);
        passTime(500);
        left.performItemClick(left.getChildAt(4), 4, 4); // 啤酒, 3 in stock as listed
        passTime(500);
        // Lowers the server's stock for 502's sku 10031 after the list showed 3, so the screen's
        // figure is stale.
        for (JsonElement offer : server.state().seed.getAsJsonArray("offers")) {
            JsonObject o = offer.getAsJsonObject();
            if (o.get("mcht_id").getAsString().equals("502") && o.get("sku_id").getAsString().equals("10031")) {
                o.addProperty("inventory", "1"); // sold meanwhile
            }
        }
        View beer = ((RecyclerView) shop.findViewById(R.id.rlv_right)).findViewHolderForLayoutPosition(0).itemView;
        beer.findViewById(R.id.number_choose_increase).performClick();
        // Two taps before any time passes, so both requests meet the lowered stock.
        beer.findViewById(R.id.number_choose_increase).performClick();
        passTime(1000);
        // The server keeps 1, and the toast, the count field and the total all follow it: one case
        // at 44.00.
        assertEquals(1, count("502:10031"));
        assertEquals("库存仅剩1箱", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
        assertEquals("1", ((TextView) beer.findViewById(R.id.number_choose_num_text)).getText().toString());
        assertTrue(texts(shop.getWindow().getDecorView()).contains("店铺合计：￥44.00"));
    }

    private void start() {
        gona = launch(true);
        login(PHONE);
        // Used here only to drain the queue; its result is dropped.
        lastStarted();
    }

    /** The app's start and log-in, then a merchant's shop, opened as the app's links open it. */
    private MerchantDetailActivity openShop(String mchtId) {
        start();
        NavUtils.gotoMerchantDetailActivity(gona, mchtId, "own");
        MerchantDetailActivity shop = Robolectric.buildActivity(MerchantDetailActivity.class, lastStarted()).setup().get();
        passTime(500);
        return shop;
    }

    /** The user's merchants as the push's link opens them (MineMerchantActivity). */
    private List<String> myMerchants() {
        JpushUtils.gotoMineMerchantActivity(gona);
        Activity used = Robolectric.buildActivity(MineMerchantActivity.class, lastStarted()).setup().get();
        passTime(500);
        List<String> names = texts(used.findViewById(R.id.rlv_contain));
        // removeAll drops every copy of each delivery term and of the footer, so only merchant
        // names remain.
        names.removeAll(Arrays.asList("满2箱或满100元起送", "无起送要求", "满5箱或满300元起送", "没有更多了"));
        return names;
    }

    private void storeAt(String lat, String lng) {
        JsonObject address = new JsonObject();
        address.addProperty("lat", lat);
        address.addProperty("lng", lng);
        server.state().user(PHONE).address = address;
    }

    private Intent lastStarted() {
        Intent last = null;
        // Keeps only the last intent started, or null when none was.
        for (Intent next; (next = shadowOf(gona).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    private int count(String key) {
        // A missing line counts as 0, so a line removed at zero reads the same as one never added.
        State.CartLine line = server.state().user(PHONE).cart.get(key);
        return line == null ? 0 : line.count;
    }
}
