/*
 * Checks the cart and ordering flow against the server: cart lines are written straight into the
 * server's user state, the cart tab loads them, and each tap is checked both on screen and in that
 * state. The tall-screen qualifier gives the lists room, so more of their rows are laid out as
 * children that row and the footer lookup can reach. placeOrder and next build each following
 * activity from the intent the previous one started. Red packet choices are carried back by
 * handing the list screen's result to the order screen by hand, as Android would on return. One
 * test calls ShopCartUtils' quantity rules directly.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import shopserver.State;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.activity.order.InvalidRedPacketListActivity;
import vip.zgzb.www.ui.activity.order.PayPrepareActivity;
import vip.zgzb.www.ui.activity.order.PlaceOrderActivity;
import vip.zgzb.www.ui.activity.order.ProductListActivity;
import vip.zgzb.www.ui.activity.order.RedPacketUseListActivity;
import vip.zgzb.www.ui.activity.shopcart.ShopCartActivity;

import vip.zgzb.www.ui.fragment.ShoppingCartFragment;
import vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.zgzb.www.utils.ShopCartUtils;
import vip.zgzb.www.utils.EventBusUtil;

@Config(qualifiers = "h2000dp")
public class CartOrderTest extends AppTestBase {
    /**
     * One user serves every test; the server is replaced after each test, so its cart and orders
     * do not carry over.
     */
    private static final String PHONE = "13900000001";

    /** Logs in from the app's start with these cart lines (merchant:sku:count) and opens the cart tab. */
    private View openCart(GonaActivity gona, String... lines) {
        // The lines are written after login and before the cart tab opens, so the tab's first load
        // already sees them.
        login(PHONE);
        State.User user = server.state().user(PHONE);
        for (String line : lines) {
            String[] p = line.split(":");
            // Keyed merchant:sku, so a repeated pair keeps only the last count. For example,
            // "501:10011:2" gives key "501:10011" with count 2.
            user.cart.put(p[0] + ":" + p[1], new State.CartLine(p[0], p[1], Integer.parseInt(p[2])));
        }
        // Index 3 is the cart tab, and settle waits for its load.
        gona.mBottomTabLayout.getChildAt(3).performClick();
        settle();
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) return f.getView();
        }
        throw new AssertionError("no cart");
    }

    /** The row of the cart's list that shows this text. */
    private static View row(View cart, String text) {
        // Only children the list has laid out are searched, which is why the class asks for a tall
        // screen.
        ExpandableListView list = cart.findViewById(R.id.phelv_contain);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static void yes() {
        // Presses the confirm button of the newest dialog, then waits for the request it sends.
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_yes).performClick();
        settle();
    }

    @Test
    public void cartChangesTheServersCartAndConfirmsTheChoice() {
        GonaActivity gona = launch(true);
        // The 503:10011 line is the unavailable one that stv_out_of_stock removes further down,
        // taking its notice off the screen.
        View cart = openCart(gona, "501:10011:1", "501:10021:2", "503:30011:5", "503:10011:1");
        State.User user = server.state().user(PHONE);
        assertTrue(texts(cart).containsAll(Arrays.asList("城东批发部", "粮油直供站", "商品已下架", "￥1092.00")));

        // The first click puts the cart in edit mode, where delete works on the checked rows; the
        // second click at the end leaves it.
        cart.findViewById(R.id.tv_right_text).performClick();
        settle();
        row(cart, "550ml*24瓶").findViewById(R.id.iv_child_select_icon).performClick();
        cart.findViewById(R.id.tv_delete_all).performClick();
        yes();
        cart.findViewById(R.id.tv_right_text).performClick();
        settle();
        assertFalse(user.cart.containsKey("501:10021"));

        row(cart, "250ml*24罐").findViewById(R.id.number_choose_increase).performClick();
        // The new count reaches the server only after the looper's clock moves on, hence passTime
        // rather than settle.
        passTime(1000);
        assertEquals(2, user.cart.get("501:10011").count);

        cart.findViewById(R.id.stv_out_of_stock).performClick();
        settle();
        assertFalse(user.cart.containsKey("503:10011"));
        cart.findViewById(R.id.tv_calculate_price_again).performClick();
        settle();
        // 10011 at 501 is 96 a unit, so 2 of it are 192, and the 503 line adds 940: 192 + 940 =
        // 1132.
        assertTrue(texts(cart).contains("￥1132.00"));
        assertFalse(texts(cart).contains("商品已下架"));

        // Unchecking the 503 merchant leaves only 501's 192 in the total.
        row(cart, "粮油直供站").findViewById(R.id.iv_select_icon).performClick();
        settle();
        assertTrue(texts(cart).contains("￥192.00"));
        cart.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        // Only the started intent is checked here; confirming also writes the chosen lines'
        // selected flags to the server.
        assertEquals(PlaceOrderActivity.class.getName(), shadowOf(gona).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.cart.get("501:10011").selected);
        assertFalse(user.cart.get("503:30011").selected);
    }

    /** Confirms the cart as it stands and opens the place order screen that the cart starts. */
    private PlaceOrderActivity placeOrder(Activity from, View cart) {
        // from must be the activity whose queue gets the start: the main activity for the tab, the
        // cart activity when that is used.
        cart.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        PlaceOrderActivity screen = Robolectric.buildActivity(PlaceOrderActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return screen;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike opened, only the very next intent is taken, and it must be of this class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void placeOrderWithRedPacketSubmitsOrdersAndLeadsToPayment() {
        GonaActivity gona = launch(true);
        View cart = openCart(gona, "501:10011:2", "503:30011:5");
        State.User user = server.state().user(PHONE);
        // With a store address set, the submit button is enabled from the start; compare the test
        // below without one.
        JsonObject address = new JsonObject();
        address.addProperty("address", "幸福路1号");
        user.address = address;
        PlaceOrderActivity order = placeOrder(gona, cart);
        List<String> shown = texts(order.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("城东批发部", "粮油直供站", "在线支付", "货到付款", "2个可用", "¥1132.00")));

        RecyclerView merchants = order.findViewById(R.id.rlv_contain);
        // Child 1 is the second merchant, 503, whose five units come to 940.
        merchants.getChildAt(1).findViewById(R.id.rl_product_right).performClick();
        Activity products = next(order, ProductListActivity.class);
        assertTrue(texts(products.getWindow().getDecorView()).containsAll(Arrays.asList("丰收压榨花生油", "x5", "¥940.00")));
        // Built with no extras, the product list has no merchant to load and stays empty.
        Activity none = Robolectric.buildActivity(ProductListActivity.class).setup().get(); // no merchant given
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rlv_list)).getAdapter().getItemCount());

        order.findViewById(R.id.rl_red_packet_content).performClick();
        RedPacketUseListActivity packets = next(order, RedPacketUseListActivity.class);
        RecyclerView packetList = packets.findViewById(R.id.rlv_red_packet_contain);
        // the footer leads to the used and expired ones
        View footer = packetList.getChildAt(packetList.getChildCount() - 1);
        footer.findViewById(R.id.rl_bottom_contain).performClick();
        Activity invalid = next(packets, InvalidRedPacketListActivity.class);
        assertTrue(texts(invalid.getWindow().getDecorView()).contains("无门槛红包"));
        for (int i = 0; i < packetList.getChildCount(); i++) {
            if (texts(packetList.getChildAt(i)).contains("20.00")) packetList.getChildAt(i).performClick();
        }
        // Hands the chosen packet back to the order screen, as returning from the list would.
        shadowOf(order).receiveResult(new Intent(order, RedPacketUseListActivity.class),
                shadowOf(packets).getResultCode(), shadowOf(packets).getResultIntent());
        shown = texts(order.getWindow().getDecorView());
        // 1132 minus the 20.00 packet gives 1112.
        assertTrue(shown.contains("减¥20.00") && shown.contains("￥1112.00"));

        order.findViewById(R.id.tv_report_at_time).performClick();
        settle();
        Activity pay = next(order, PayPrepareActivity.class);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("¥1112.00"));
        // One order for each merchant. The 503 order is 940 − 20 = 920, so the packet was applied
        // to that merchant, and the packet's status becomes "1".
        assertEquals(2, user.orders.size());
        State.Order oil = user.orders.get(1);
        assertEquals("503", oil.mchtId);
        assertEquals(920.0, oil.amount, 0.001);
        assertEquals("unpaid", oil.status);
        assertEquals("1", user.redPackets.get(1).get("status").getAsString());
        assertTrue(user.cart.isEmpty());
    }

    private JsonObject offer(String mchtId, String skuId) {
        // Returns the stored offer itself, so a property set on it changes the stock the server
        // reports next.
        for (JsonElement e : server.state().seed.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("mcht_id").getAsString().equals(mchtId) && o.get("sku_id").getAsString().equals(skuId)) return o;
        }
        throw new AssertionError();
    }

    @Test
    public void confirmStaysShutUntilMerchantMinimumsAreMetAndSomethingIsChosen() {
        GonaActivity gona = launch(true);
        // Zero inventory makes the 502 line sold out.
        offer("502", "10031").addProperty("inventory", "0");
        View cart = openCart(gona, "503:30011:2", "502:10031:1");
        List<String> shown = texts(cart);
        // 940 for 5 units makes 188 each, and 2 units give 376; those 2 are still 3 short of that
        // merchant's minimum.
        assertTrue(shown.containsAll(Arrays.asList("还差3件起送", "有1家供应商未满足起送条件", "商品已售罄", "￥376.00")));
        assertFalse(cart.findViewById(R.id.tv_goto_pay).isEnabled());

        // With 503 unchecked and 502 sold out nothing is chosen, so the total is 0.00 and confirm
        // stays off.
        row(cart, "粮油直供站").findViewById(R.id.iv_select_icon).performClick();
        settle();
        assertTrue(texts(cart).contains("￥0.00"));
        assertFalse(cart.findViewById(R.id.tv_goto_pay).isEnabled());

        // the merchant short of its minimum leads to its shop
        row(cart, "粮油直供站").findViewById(R.id.tv_satisfy_right).performClick();
        // The start is read from the main activity's queue, since the cart fragment lives in it.
        Intent shop = shadowOf(gona).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void quantitiesRoundUpToTheMinimumOrderInWholeSteps() {
        // a minimum of 12 sold in steps of 5 starts at 15; 12 cases step down to 10
        assertEquals(15, ShopCartUtils.plusClick(100, 100, 12, 5, 0));
        // Rounding up to whole steps: 12 needs 3 steps of 5, giving 15. With 11 in stock, at most
        // 2 steps, so 10, fit, which is under 15, so nothing can be bought.
        assertEquals(10, ShopCartUtils.reduceClick(100, 100, 1, 5, 12));
        // 11 in stock can't meet that minimum
        assertEquals(0, ShopCartUtils.getBuyMaxNum(11, 100, 12, 5));
    }

    @Test
    public void submitWaitsForTheStoreAddressAndFailsWhenStockFell() {
        GonaActivity gona = launch(true);
        View cart = openCart(gona, "501:10011:2");
        PlaceOrderActivity order = placeOrder(gona, cart);
        // With no address yet the submit button stays disabled.
        assertFalse(order.findViewById(R.id.tv_report_at_time).isEnabled());

        State.User user = server.state().user(PHONE);
        JsonObject address = new JsonObject();
        address.addProperty("address", "幸福路1号");
        user.address = address;
        // This event tells the order screen the address was saved, and it fetches the address
        // again.
        EventBusUtil.sendEvent(new EventObj<>(Event.REPORT_AUTHENTION_ADDTESS_SUCCESS, null));
        settle();
        assertTrue(texts(order.getWindow().getDecorView()).contains("幸福路1号"));
        assertTrue(order.findViewById(R.id.tv_report_at_time).isEnabled());

        // Stock of 1 under the cart's 2 makes submit fail: no order is made and the cart keeps its
        // count.
        offer("501", "10011").addProperty("inventory", "1");
        order.findViewById(R.id.tv_report_at_time).performClick();
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单提交失败，请重试"));
        assertTrue(user.orders.isEmpty());
        assertEquals(2, user.cart.get("501:10011").count);
    }

    @Test
    public void redPacketsHoldToTheirMerchantAndMinimumAndServeOnce() {
        GonaActivity gona = launch(true);
        View cart = openCart(gona, "501:10011:2");
        State.User user = server.state().user(PHONE);
        // An address object, even an empty one, is enough here for submit to go through.
        user.address = new JsonObject();
        PlaceOrderActivity order = placeOrder(gona, cart);
        assertTrue(texts(order.getWindow().getDecorView()).contains("1个可用"));
        order.findViewById(R.id.rl_red_packet_content).performClick();
        RedPacketUseListActivity packets = next(order, RedPacketUseListActivity.class);
        List<String> shown = texts(packets.getWindow().getDecorView());
        // The usable 10.00 packet comes before the unusable heading, and the 20.00 packet comes
        // after it, so the 20.00 one does not apply to this order.
        assertTrue(shown.indexOf("10.00") < shown.indexOf("本单不可用红包（1）") && shown.indexOf("本单不可用红包（1）") < shown.indexOf("20.00"));
        RecyclerView list = packets.findViewById(R.id.rlv_red_packet_contain);
        list.getChildAt(1).performClick();
        shadowOf(order).receiveResult(new Intent(order, RedPacketUseListActivity.class),
                shadowOf(packets).getResultCode(), shadowOf(packets).getResultIntent());
        order.findViewById(R.id.tv_report_at_time).performClick();
        settle();
        // 192 less the 10.00 packet gives 182.
        assertEquals(182.0, user.orders.get(0).amount, 0.001);

        // The cart is refilled the same way, and the cart activity is opened on its own to order
        // again.
        user.cart.put("501:10011", new State.CartLine("501", "10011", 2));
        ShopCartActivity again = Robolectric.buildActivity(ShopCartActivity.class,
                new Intent(gona, ShopCartActivity.class).putExtra("extra_shop_cart_select_type", "own")).setup().get();
        settle();
        order = placeOrder(again, again.getWindow().getDecorView());
        // The 10.00 packet was used by the first order, so none is left to offer.
        assertTrue(texts(order.getWindow().getDecorView()).contains("无可用红包"));
    }
}
