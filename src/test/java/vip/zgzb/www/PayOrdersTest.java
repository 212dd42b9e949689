/*
 * Robolectric tests that walk an order through paying, listing, cancelling, receiving, commenting
 * and buying again by clicking the app's own screens, then check both what those screens show and
 * what the fake server's state holds. Each test first calls start() and then puts orders straight
 * into the server's user record with order(). Screens are opened by catching the intent the
 * previous screen started (started) and building that activity from it (open). Tests change an
 * order's status field directly between steps to act as the server changing under the app, and
 * they call settle() after a click before checking its effects.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shopserver.State;
import vip.zgzb.www.bean.local.WeiXinPayResult;
import vip.zgzb.www.ui.activity.mine.CommentActivity;
import vip.zgzb.www.ui.activity.mine.OrderDetailActivity;
import vip.zgzb.www.ui.activity.order.MineOrderListActivity2;
import vip.zgzb.www.ui.activity.order.PayPrepareActivity;
import vip.zgzb.www.ui.activity.shopcart.ShopCartActivity;
import vip.zgzb.www.utils.NavUtils;

public class PayOrdersTest extends AppTestBase {
    private static final String PHONE = "13900000021";
    /**
     * Set only by start(), so start() must run before openOrderList() or any other use of it.
     */
    private GonaActivity gona;

    /** Logs in from the app's start. Orders are then put on the server as placed and shipped. */
    private State.User start() {
        gona = launch(true);
        login(PHONE);
        // The user record the tests append orders to, so the app sees them on its next request.
        return server.state().user(PHONE);
    }

    /** An order of merchant 501: num cases of SKU 10011 at 96.00, in the given status. */
    private static State.Order order(State.User user, String status, String payType, int num) {
        // Ids run T1, T2, … from the count of the user's orders, so they stay unique only while
        // orders are only appended.
        State.Order order = new State.Order("T" + (user.orders.size() + 1), "501");
        JsonObject line = new JsonObject();
        line.addProperty("sku_id", "10011");
        line.addProperty("num", num);
        line.addProperty("price", "96.00");
        order.lines.add(line);
        order.status = status;
        order.payType = payType;
        // Goods and amount are both num × 96.0, e.g. 2 cases give 192.0, shown as ¥192.00; 3 cases
        // give 288.0, shown as ¥288.00.
        order.goods = order.amount = num * 96.0;
        user.orders.add(order);
        return order;
    }

    /** The next screen of that class that was started. */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent;
        // Drains the queue of started activities, skipping and consuming intents for other
        // screens, until one for the wanted class turns up; the assertion fails once the queue is
        // empty.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // setup() takes the screen through create, start and resume with the caught intent, so its
        // extras reach it as in the app.
        T screen = Robolectric.buildActivity(type, started(from, type)).setup().get();
        settle();
        return screen;
    }

    /** The order list as the mine tab's "my orders" opens it. */
    private MineOrderListActivity2 openOrderList() {
        ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(4).performClick();
        // Lets the tab switch finish before the orders entry in that tab is clicked.
        settle();
        gona.findViewById(R.id.rl_order_top).performClick();
        return open(gona, MineOrderListActivity2.class);
    }

    /** A list laid out on a tall screen, so that all its rows (and its end) show. */
    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Exact 480×4000 sizes make the RecyclerView lay out a row view for every item, so
        // getChildAt(i) in the tests is the i-th order rather than only the rows that would fit on
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        settle();
        return list;
    }

    private static String customToast() {
        // Reads the message from the custom view of the latest toast; plain toasts are read with
        // ShadowToast.getTextOfLatestToast instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** WeChat tells the app that the payment went through. */
    private static void weChatReportsPaid() {
        PayResp reply = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code, so the app treats this as a paid reply
        // and goes on to check the server.
        reply.errCode = 0;
        EventBus.getDefault().post(new WeiXinPayResult(reply));
        settle();
    }

    /** The order list tab that back on the pay screen opens. */
    private static String tabOpenedByBack(PayPrepareActivity pay) {
        // A back key-down on the pay screen starts the order list; its extra names the tab it
        // opens on.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return started(pay, MineOrderListActivity2.class).getStringExtra("extra_order_list_detail");
    }

    @Test
    public void payShowsAmountTimerAndPayTypesAndTheOrderStaysUnpaid() {
        // Two cases make a total of ¥192.00, which the pay screen must show.
        State.Order order = order(start(), "unpaid", "online", 2);
        MineOrderListActivity2 orders = openOrderList();
        list(orders, R.id.rlv_order_list_contain).getChildAt(0).findViewById(R.id.stv_button_statue).performClick();
        PayPrepareActivity pay = open(orders, PayPrepareActivity.class);
        List<String> texts = texts(pay.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥192.00", "微信支付", "支付宝支付")));
        String timer = ((TextView) pay.findViewById(R.id.tv_timer)).getText().toString();
        // Accepts 30:00 or any 29:ss, so the check holds whether or not a second of the countdown
        // has passed.
        assertTrue(timer, timer.matches("29:\\d\\d|30:00"));

        RecyclerView types = list(pay, R.id.rlv_pay_list);
        types.getChildAt(0).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        settle();
        // With the first pay type chosen, the pay click only gives this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        types.getChildAt(1).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        settle();
        // The second pay type gives a failure toast here.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // even a reply of success is checked against the server's receipt, which says unpaid
        weChatReportsPaid();
        assertEquals("获取支付结果失败", customToast());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_go_pay).getVisibility());
        // Neither attempt nor the success reply changed the order on the server.
        assertEquals("unpaid", order.status);
        assertEquals("unpaied", tabOpenedByBack(pay));
    }

    @Test
    public void backAfterAPaymentOpensTheOrdersAwaitingDelivery() {
        State.Order order = order(start(), "unpaid", "online", 1);
        NavUtils.gotoPayPrepareActivity(gona, order.orderId);
        PayPrepareActivity pay = open(gona, PayPrepareActivity.class);
        list(pay, R.id.rlv_pay_list).getChildAt(1).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        settle();
        // the server has the payment by the time the app asks for the receipt
        order.status = "unshipped";
        weChatReportsPaid();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_report_success_layout).getVisibility());
        // After a confirmed payment, back opens the undelivered tab rather than the unpaid one.
        assertEquals("undelivered", tabOpenedByBack(pay));
    }

    @Test
    public void payingAnOrderCancelledMeanwhileIsRefused() {
        State.Order order = order(start(), "unpaid", "online", 1);
        NavUtils.gotoPayPrepareActivity(gona, order.orderId);
        PayPrepareActivity pay = open(gona, PayPrepareActivity.class);
        // Cancelled after the pay screen has loaded, so only a check made at the pay click can
        // notice it.
        order.status = "cancelled";
        pay.findViewById(R.id.tv_go_pay).performClick();
        settle();
        assertEquals("订单已取消，不能支付", customToast());
        assertEquals("cancelled", order.status);
    }

    @Test
    public void ordersPaidOnDeliveryShowTheSuccessScreen() {
        State.User user = start();
        // An unshipped order paid on receipt, so the pay screen opens straight on the success view
        // with no pay button.
        State.Order order = order(user, "unshipped", "receipt", 3);
        NavUtils.gotoPayPrepareActivity(gona, order.orderId);
        PayPrepareActivity pay = open(gona, PayPrepareActivity.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_report_success_layout).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.tv_go_pay).getVisibility());
        // The count 3 in the text is the num of the order's one line.
        assertTrue(texts(pay.findViewById(R.id.ll_report_success_layout)).containsAll(Arrays.asList("下单成功", "本次下单3个商品")));
        pay.findViewById(R.id.stv_see_order_detail).performClick();
        assertEquals("undelivered", started(pay, MineOrderListActivity2.class).getStringExtra("extra_order_list_detail"));
    }

    @Test
    public void orderListShowsTabCountsPagesAndOpensTheDetail() {
        State.User user = start();
        // 11 unshipped, 1 unpaid and 1 unreceived order give the tab counts 13, 1, 11 and 1; with
        // no uncommented order, the last tab carries no count text.
        for (int i = 0; i < 11; i++) order(user, "unshipped", "receipt", 1);
        order(user, "unpaid", "online", 2);
        State.Order shipped = order(user, "unreceived", "online", 3);
        MineOrderListActivity2 orders = openOrderList();
        assertEquals(Arrays.asList("全部", "13", "待付款", "1", "待发货", "11", "待收货", "1", "待评价"),
                texts(orders.findViewById(R.id.ctl_top)));
        RecyclerView list = list(orders, R.id.rlv_order_list_contain);
        // All 13 orders are in the adapter on the whole-list tab.
        assertEquals(13, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        ((ViewGroup) orders.findViewById(R.id.ctl_top)).getChildAt(3).performClick();
        settle();
        list = list(orders, R.id.rlv_order_list_contain);
        // The tab at child 3 holds only the one unreceived order.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        list.getChildAt(0).performClick();
        OrderDetailActivity detail = open(orders, OrderDetailActivity.class);
        List<String> texts = texts(detail.getWindow().getDecorView());
        // ¥288.00 is 3 cases × 96.00, and x3 is the line's num.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shipped.orderId, "商家已发货，请注意查收",
                "城东批发部", "x3", "¥288.00", "确认收货", PHONE)));
    }

    @Test
    public void cancelReceiveCommentAndBuyAgainChangeTheServer() {
        State.User user = start();
        State.Order unpaid = order(user, "unpaid", "online", 2);
        State.Order shipped = order(user, "unreceived", "receipt", 1);
        MineOrderListActivity2 orders = openOrderList();
        RecyclerView list = list(orders, R.id.rlv_order_list_contain);

        // Row 0 is the shipped order, added last, so the list puts the newest order first.
        list.getChildAt(0).findViewById(R.id.stv_button_statue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_no).performClick();
        settle();
        // Receiving moves unreceived to uncommented and starts the comment screen.
        assertEquals("uncommented", shipped.status);
        CommentActivity comment = open(orders, CommentActivity.class);
        ((ViewGroup) comment.findViewById(R.id.com_rat_bar_product)).getChildAt(5).performClick();
        ((ViewGroup) comment.findViewById(R.id.com_rat_bar_service)).getChildAt(4).performClick();
        comment.findViewById(R.id.stv_next).performClick();
        settle();
        assertTrue(comment.isFinishing());
        assertEquals("done", shipped.status);
        // Child 5 of the product bar and child 4 of the service bar give scores 5 and 4.
        assertEquals("{\"product_score\":5,\"service_score\":4}", shipped.comment.toString());

        list.getChildAt(0).findViewById(R.id.stv_button_again).performClick();
        settle();
        started(orders, ShopCartActivity.class);
        // The cart is keyed merchant:sku, and buying again adds the order's one case.
        assertEquals(1, user.cart.get("501:10011").count);

        // Row 1 is the unpaid order, added first.
        list.getChildAt(1).performClick();
        OrderDetailActivity detail = open(orders, OrderDetailActivity.class);
        detail.findViewById(R.id.stv_button_statue_value).performClick();
        // Confirming the dialog cancels the order on the server and updates the detail screen in
        // place.
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_yes).performClick();
        settle();
        assertEquals("cancelled", unpaid.status);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("订单已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.stv_button_statue_value).getVisibility());
    }

    @Test
    public void commentWithOneRatingMissingIsNotSent() {
        State.Order order = order(start(), "uncommented", "online", 1);
        MineOrderListActivity2 orders = openOrderList();
        list(orders, R.id.rlv_order_list_contain).getChildAt(0).findViewById(R.id.stv_button_statue).performClick();
        CommentActivity comment = open(orders, CommentActivity.class);
        ((ViewGroup) comment.findViewById(R.id.com_rat_bar_product)).getChildAt(3).performClick();
        comment.findViewById(R.id.stv_next).performClick();
        settle();
        // Only the product rating was given, so the screen refuses to send and stays open.
        assertEquals("请先为商品和服务打分", customToast());
        assertFalse(comment.isFinishing());
        // Nothing reached the server, so the order can still be commented.
        assertEquals("uncommented", order.status);
    }
}
