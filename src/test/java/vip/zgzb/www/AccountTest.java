package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shopserver.State;
import vip.zgzb.www.ui.activity.FeedbackActivity;
import vip.zgzb.www.ui.activity.RegisterActivity;
import vip.zgzb.www.ui.activity.StoreCommentDialogActivity;
import vip.zgzb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.zgzb.www.ui.activity.mine.CodeIdentifyActivity;
import vip.zgzb.www.ui.activity.mine.LoginActivity;
import vip.zgzb.www.ui.activity.mine.MessageActivity;
import vip.zgzb.www.ui.activity.mine.MineRedPacketListActivity;
import vip.zgzb.www.ui.activity.mine.SettingActivity;
import vip.zgzb.www.ui.fragment.MineFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;

public class AccountTest extends AppTestBase {
    private static final String PHONE = "13900000001";

    /** The app's start, with the screens it opened on the way (the first-run guide) set aside. */
    private GonaActivity start() {
        GonaActivity gona = launch(true);
        shadowOf(gona).clearNextStartedActivities();
        return gona;
    }

    /** Taps the mine tab of the main screen and returns its view. */
    private static View mineTab(GonaActivity gona) {
        ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(4).performClick();
        settle();
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        fail("no row " + text + " in " + texts(list));
    }

    /** The mine tab after logging in, with the screens the log-in opened set aside. */
    private View loggedInMine(GonaActivity gona) {
        login(PHONE);
        View mine = mineTab(gona);
        shadowOf(gona).clearNextStartedActivities();
        return mine;
    }

    @Test
    public void registerWithSmsCodeFromMineTab() {
        GonaActivity gona = start();
        View mine = mineTab(gona);
        mine.findViewById(R.id.tv_not_login).performClick();
        LoginActivity login = opened(gona, LoginActivity.class);
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        mine.findViewById(R.id.tv_not_login).performClick();
        login = opened(gona, LoginActivity.class);
        login.findViewById(R.id.tv_to_register).performClick();
        RegisterActivity register = opened(login, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_phone)).setText(PHONE);
        register.findViewById(R.id.stv_next).performClick();
        settle();
        CodeIdentifyActivity code = opened(register, CodeIdentifyActivity.class);
        assertTrue(texts(code.getWindow().getDecorView()).contains(PHONE));
        enterCode(code, server.state().codes.get(PHONE));

        State.User user = server.state().user(PHONE);
        assertEquals(user, server.state().userByToken(SPUtils.readFromLocalDeviceToken()));
        assertTrue(login.isFinishing());
        opened(code, AddAddressInfoActivity.class);
        assertEquals("139****0001", ((TextView) mine.findViewById(R.id.tv_phone_value)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_not_login).getVisibility());
    }

    @Test
    public void mineTabShowsUserOrdersMenuAndLogsOut() {
        GonaActivity gona = start();
        State.User user = server.state().addUser(PHONE);
        State.Order bought = new State.Order("B1", "502"); // another store's: 2 at 94.50, 96.00 at most
        JsonObject line = new JsonObject();
        line.addProperty("sku_id", "10011");
        line.addProperty("num", "2");
        line.addProperty("price", "94.50");
        bought.lines.add(line);
        server.state().addUser("13900000002").orders.add(bought);
        View mine = loggedInMine(gona);
        // No orders yet: what comparing has saved, and what not comparing may cost.
        assertEquals(Arrays.asList("比价下单可节省（元）", "1,286,533.50", "不比价可能多花（元）", "3.00"),
                texts(mine.findViewById(R.id.custom_noorder_layout)));

        for (String status : new String[]{"unpaid", "unpaid", "unreceived", "cancelled"}) {
            State.Order order = new State.Order("O" + user.orders.size(), "501");
            order.status = status;
            user.orders.add(order);
        }
        mainScreen.pause().resume();
        settle();
        List<String> shown = texts(mine);
        assertTrue(shown.toString(), shown.contains("139****0001") && shown.contains("未认证"));
        List<String> orders = texts(mine.findViewById(R.id.rlv_order));
        assertEquals("[2, 待支付, 待发货, 1, 待收货, 待评价]", orders.toString());
        List<String> menu = texts(mine.findViewById(R.id.rlv_bottom));
        assertTrue(menu.toString(), menu.contains("消息中心") && menu.contains("设置"));
        assertEquals(1, ((ViewGroup) mine.findViewById(R.id.ll_adv_contain)).getChildCount());

        String token = SPUtils.readFromLocalDeviceToken();
        tapRow(mine.findViewById(R.id.rlv_bottom), "设置");
        SettingActivity setting = opened(gona, SettingActivity.class);
        setting.findViewById(R.id.mmi_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_yes).performClick();
        settle();
        assertTrue(setting.isFinishing());
        assertFalse(SPUtils.isLogin(gona));
        assertNull(server.state().userByToken(token));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_already_login).getVisibility());
    }

    @Test
    public void messageCentreShowsMessagesAndMarksThemRead() {
        GonaActivity gona = start();
        View mine = loggedInMine(gona);
        tapRow(mine.findViewById(R.id.rlv_bottom), "消息中心");
        MessageActivity messages = opened(gona, MessageActivity.class);
        List<String> shown = texts(messages.findViewById(R.id.rlv_message));
        assertTrue(shown.toString(), shown.contains("价格已变动") && shown.contains("已下架") && shown.contains("¥96.00"));
        assertEquals(0, server.state().user(PHONE).unreadMessages());
    }

    @Test
    public void myRedPacketsFromMineAdShowUsableOnes() {
        GonaActivity gona = start();
        View mine = loggedInMine(gona);
        ((ViewGroup) mine.findViewById(R.id.ll_adv_contain)).getChildAt(0).performClick();
        MineRedPacketListActivity packets = opened(gona, MineRedPacketListActivity.class);
        List<String> shown = texts(packets.findViewById(R.id.rlv_contain));
        assertTrue(shown.toString(), shown.contains("全部商家可用") && shown.contains("仅限粮油直供站使用"));
        assertFalse(shown.contains("无门槛红包"));
    }

    @Test
    public void feedbackIsSubmittedAndStored() {
        GonaActivity gona = start();
        View mine = loggedInMine(gona);
        tapRow(mine.findViewById(R.id.rlv_bottom), "评分与反馈");
        StoreCommentDialogActivity score = opened(gona, StoreCommentDialogActivity.class);
        score.findViewById(R.id.tell_hqq).performClick();
        FeedbackActivity feedback = opened(score, FeedbackActivity.class);
        ViewGroup types = feedback.findViewById(R.id.grid_view);
        assertEquals("[功能建议, 商品问题, 配送问题, 其他]", texts(types).toString());
        types.getChildAt(2).findViewById(R.id.type_name).performClick();
        EditText input = feedback.findViewById(R.id.input_et);
        assertEquals("请写下订单号和配送中遇到的问题", input.getHint().toString());
        input.setText("送货晚了两天");
        feedback.findViewById(R.id.submit_feedback).performClick();
        settle();
        assertTrue(feedback.isFinishing());
        List<?> stored = (List<?>) server.state().shared.get("suggestions");
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).toString(), stored.get(0).toString().contains("送货晚了两天"));
    }

    @Test
    public void usedAndExpiredRedPacketsAreLeftOut() {
        State.User user = server.state().addUser(PHONE);
        for (JsonObject packet : user.redPackets) packet.addProperty("status", "1");
        user.redPackets.get(0).addProperty("status", "0");
        user.redPackets.get(0).addProperty("end_time", "2020-01-01");
        login(PHONE);
        MineRedPacketListActivity packets = Robolectric.buildActivity(MineRedPacketListActivity.class).setup().get();
        settle();
        assertTrue(texts(packets.findViewById(R.id.rlv_contain)).contains(packets.getString(R.string.red_packet_empty_left)));
    }

    @Test
    public void screensNeedingUserOpenLogIn() {
        GonaActivity gona = start();
        NavUtils.gotoMessageActivity(gona);
        opened(gona, LoginActivity.class);

        login(PHONE);
        shadowOf(gona).clearNextStartedActivities();
        server.state().logout(SPUtils.readFromLocalDeviceToken());
        MineRedPacketListActivity packets = Robolectric.buildActivity(MineRedPacketListActivity.class).setup().get();
        settle();
        opened(packets, LoginActivity.class);
    }

    @Test
    public void wrongPhoneLengthAndWrongCodeAreTurnedBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("1390000000");
        assertFalse(login.findViewById(R.id.stv_next).isClickable());
        phone.setText(PHONE);
        login.findViewById(R.id.stv_next).performClick();
        settle();
        CodeIdentifyActivity code = opened(login, CodeIdentifyActivity.class);
        String sent = server.state().codes.get(PHONE);
        enterCode(code, sent.equals("0000") ? "1111" : "0000");
        assertFalse(SPUtils.isLogin(code));
        assertEquals("", ((EditText) ((ViewGroup) code.findViewById(R.id.vfc_code)).getChildAt(0)).getText().toString());
        enterCode(code, sent);
        assertTrue(SPUtils.isLogin(code));
    }
}
