/*
 * Drives the supplier-binding and invite screens end to end: each test launches the app, logs in,
 * then moves on by tapping views found by their shown text. opened builds each next screen from
 * the intents the current one started, and each check looks both at what the screen shows and at
 * what the server's state recorded. started and lastStarted read the started-activity queue and
 * take intents off it as they go, so a later look sees only newer starts. Some tests change server
 * state in the middle to steer which branch the app takes.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.State;
import vip.zgzb.www.ui.activity.BindAccountActivity;
import vip.zgzb.www.ui.activity.BindAccountSuccessActivity;
import vip.zgzb.www.ui.activity.BindMerchantAccountActivity;
import vip.zgzb.www.ui.activity.BindOtherAccountActivity;
import vip.zgzb.www.ui.activity.CommitAddressSuccessActivity;
import vip.zgzb.www.ui.activity.IInviteFriendListActivity;
import vip.zgzb.www.ui.activity.MineMerchantListActivity;
import vip.zgzb.www.ui.activity.ModifyBindAccountActivity;
import vip.zgzb.www.ui.activity.ReceiveRedPackageActivity;
import vip.zgzb.www.ui.activity.RecommendRewardActivity;
import vip.zgzb.www.ui.activity.ShareTableActivity3;
import vip.zgzb.www.ui.activity.mine.AuthenticationActivity;

public class BindInviteTest extends AppTestBase {

    /** The invite page, opened from the mine tab's menu as a user does. */
    private static Activity openInvite(GonaActivity gona) {
        ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(4).performClick();
        // Lets the mine tab's fragment come up before its menu text is searched.
        settle();
        tap(gona.getWindow().getDecorView(), "邀请好友");
        // The menu row starts the invite screen through the main activity, so that activity's
        // queue is searched.
        return opened(gona, RecommendRewardActivity.class);
    }

    /** Taps the row or button that shows this text. */
    private static void tap(View root, String text) {
        // Climbs from the matched text view to the nearest ancestor with a click listener, since a
        // row often keeps its listener on a container. The text must be shown under root, because
        // find gives null when nothing matches.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /**
     * Depth-first in child order, returning the first match. Unlike texts it ignores visibility,
     * so a hidden view can match. contentEquals compares only the characters, whatever kind of
     * CharSequence the view holds.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the app started a screen of this class (since the last look). */
    private static boolean started(Class<? extends Activity> screen) {
        // Takes intents off the queue up to and including the first match, so later starts stay
        // queued. Returning false leaves the queue empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Settles until what runs on other threads (pictures loading, timed notes) has shown. */
    private static void settleUntil(BooleanSupplier done) {
        // At most 400 rounds; each settle returns once the looper has been quiet for five passes.
        // The final assertion fails the test instead of letting it go on before the view has
        // changed.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) settle();
        assertTrue(done.getAsBoolean());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The home page's add-supplier button: the list of suppliers to bind. */
    private Activity supplierList(GonaActivity gona) {
        // The bind list is started through the main activity, so opened reads the main activity's
        // queue.
        gona.findViewById(R.id.iv_home_mecht_add).performClick();
        return opened(gona, BindMerchantAccountActivity.class);
    }

    @Test
    public void bindSupplierAccount() {
        GonaActivity gona = launch(true);
        // The returned code screen is not used; the test goes on from the main activity.
        login("13900000023");
        Activity list = supplierList(gona);
        assertTrue(shown(list).containsAll(List.of("城东批发部", "鑫源商贸", "粮油直供站")));
        tap(list.getWindow().getDecorView(), "鑫源商贸");
        Activity bind = opened(list, BindAccountActivity.class);
        type(bind, R.id.input_account, "xy-store");
        type(bind, R.id.account_password, "secret");
        // The bind request goes out on the click, and settle waits until no call is still running.
        bind.findViewById(R.id.bind_btn).performClick();
        settle();
        Activity done = opened(bind, BindAccountSuccessActivity.class);
        assertTrue(shown(done).contains("账号绑定成功"));
        // The binding holds the supplier picked and the account typed. isBound is 1 for a plain
        // bind; compare 0 after registering below.
        JsonObject b = server.state().user("13900000023").bindings.get(0);
        assertEquals(502, b.get("businessId").getAsInt());
        assertEquals("xy-store", b.get("username").getAsString());
        assertEquals(1, b.get("isBound").getAsInt());
    }

    @Test
    public void bindOtherAccount() {
        GonaActivity gona = launch(true);
        login("13900000023");
        Activity list = supplierList(gona);
        tap(list.getWindow().getDecorView(), "+ 绑定其他商家");
        Activity other = opened(list, BindOtherAccountActivity.class);
        type(other, R.id.input_name, "老王粮油店");
        // This option is the only choice made before binding, and the binding's type is checked as
        // 2 at the end.
        other.findViewById(R.id.wechat_bt).performClick();
        type(other, R.id.password_et, "secret");
        // Without the account nothing is sent.
        other.findViewById(R.id.bind_btn).performClick();
        settle();
        // started drains the queue, so the later opened sees only screens started after this
        // point.
        assertFalse(started(BindAccountSuccessActivity.class));
        assertTrue(server.state().user("13900000023").bindings.isEmpty());
        type(other, R.id.account_et, "laowang");
        other.findViewById(R.id.bind_btn).performClick();
        settle();
        assertTrue(shown(opened(other, BindAccountSuccessActivity.class)).contains("账号绑定成功"));
        JsonObject b = server.state().user("13900000023").bindings.get(0);
        assertEquals("老王粮油店", b.get("name").getAsString());
        assertEquals(2, b.get("type").getAsInt());
    }

    @Test
    public void modifyBinding() {
        GonaActivity gona = launch(true);
        login("13900000023");
        Activity list = supplierList(gona);
        tap(list.getWindow().getDecorView(), "城东批发部");
        Activity bind = opened(list, BindAccountActivity.class);
        type(bind, R.id.input_account, "cd-store");
        type(bind, R.id.account_password, "old-pass");
        bind.findViewById(R.id.bind_btn).performClick();
        settle();
        // The supplier now bound leaves the list to bind; the rolling notes tell of the binding.
        Activity again = supplierList(gona);
        assertFalse(shown(again).contains("城东批发部"));
        TextView note = again.findViewById(R.id.toast_tv);
        // The note appears later than the list itself, hence settleUntil rather than one settle.
        settleUntil(() -> note.getVisibility() == View.VISIBLE);
        // The phone keeps its first three and last four digits: 13900000023 becomes 139****0023.
        assertEquals("139****0023 刚刚绑定了城东批发部", note.getText().toString());
        // My suppliers, from the mine tab, show the bound one; tapping it opens its binding.
        gona.mBottomTabLayout.getChildAt(4).performClick();
        settle();
        tap(gona.getWindow().getDecorView(), "我的供应商");
        Activity mine = opened(gona, MineMerchantListActivity.class);
        tap(mine.getWindow().getDecorView(), "城东批发部");
        Activity modify = opened(mine, ModifyBindAccountActivity.class);
        // The modify screen is filled in with the account bound earlier.
        assertEquals("cd-store", ((EditText) modify.findViewById(R.id.input_account)).getText().toString());
        type(modify, R.id.account_password, "new-pass");
        modify.findViewById(R.id.bind_btn).performClick();
        settle();
        opened(modify, BindAccountSuccessActivity.class);
        List<JsonObject> bindings = server.state().user("13900000023").bindings;
        // Still one binding: the edit replaces the stored password in place instead of adding a
        // second entry.
        assertEquals(1, bindings.size());
        assertEquals("new-pass", bindings.get(0).get("password").getAsString());
    }

    @Test
    public void registerWithSupplierNeedsStoreIdentity() {
        GonaActivity gona = launch(true);
        login("13900000023");
        Activity list = supplierList(gona);
        tap(list.getWindow().getDecorView(), "粮油直供站");
        Activity bind = opened(list, BindAccountActivity.class);
        // Without the store's identity the server answers 2002: the identity screen opens.
        tap(bind.getWindow().getDecorView(), "没有账号？去注册");
        // Only the started intent's class is checked; the identity screen itself is not built.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // While the store's report is under review (2003): the note that it was sent, in place of this screen.
        JsonObject report = new JsonObject();
        report.addProperty("verify_status", "0");
        ((Map<Integer, JsonObject>) server.state().shared.get("sundries")).put(server.state().user("13900000023").uid, report);
        tap(bind.getWindow().getDecorView(), "没有账号？去注册");
        assertTrue(shown(opened(bind, CommitAddressSuccessActivity.class)).containsAll(List.of("资料提交成功", "我们将尽快审核您的资料，请耐心等待")));
        // Going to the submitted-note screen finishes the bind screen, so the next try starts
        // again from the list.
        assertTrue(bind.isFinishing());
        // With the report approved, the same tap now registers the user with the supplier.
        report.addProperty("verify_status", "1");
        tap(list.getWindow().getDecorView(), "粮油直供站");
        bind = opened(list, BindAccountActivity.class);
        tap(bind.getWindow().getDecorView(), "没有账号？去注册");
        assertTrue(shown(opened(bind, BindAccountSuccessActivity.class)).contains("注册成功"));
        JsonObject b = server.state().user("13900000023").bindings.get(0);
        assertEquals(503, b.get("businessId").getAsInt());
        // A binding made by registering is stored with isBound 0, unlike the plain bind's 1.
        assertEquals(0, b.get("isBound").getAsInt());
        // A supplier without registration shows no link.
        tap(list.getWindow().getDecorView(), "鑫源商贸");
        // This supplier's bind screen hides the register link entirely.
        assertEquals(View.GONE, opened(list, BindAccountActivity.class).findViewById(R.id.register).getVisibility());
    }

    @Test
    public void inviteFriendsAndShare() {
        // Two friends are added before launch, one with an order and one bound, so the friend list
        // can show both states.
        server.state().addUser("13700002401").orders.add(new State.Order("O1", "501"));
        server.state().addUser("13700002402").bound = true;
        GonaActivity gona = launch(true);
        login("13900000024");
        Activity invite = openInvite(gona);
        // The header layout becomes visible only once the page's data has loaded.
        settleUntil(() -> invite.findViewById(R.id.back_view_layout).getVisibility() == View.VISIBLE);
        assertTrue(shown(invite).contains("10.00"));
        // WeChat is not installed: the screen says so.
        invite.findViewById(R.id.share).performClick();
        // The share sheet is a dialog, so it is reached through Robolectric's latest dialog, not
        // through the activity.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.friend_layout).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        tap(invite.getWindow().getDecorView(), "我邀请的好友");
        Activity friends = opened(invite, IInviteFriendListActivity.class);
        assertTrue(shown(friends).containsAll(List.of("137****2401", "已完成", "137****2402", "已认证", "137****2403", "未认证", "进行中")));
        // A page holds 10; scrolling to its end loads the next.
        RecyclerView rows = friends.findViewById(R.id.rlv_contain);
        // The first page holds 10 rows.
        assertEquals(10, ((BaseQuickAdapter) rows.getAdapter()).getData().size());
        // Scrolling to row 10, past the first page's end, triggers the next load.
        rows.scrollToPosition(10);
        settle();
        // 10 from the first page plus 2 more from the second gives 12.
        assertEquals(12, ((BaseQuickAdapter) rows.getAdapter()).getData().size());
    }

    /**
     * Native graphics mode gives real bitmaps, which drawing and saving the QR picture rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receiveRedPackageSharesQrCode() {
        GonaActivity gona = launch(true);
        login("13900000024");
        Activity invite = openInvite(gona);
        invite.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qrcode_layout).performClick();
        Activity red = opened(invite, ReceiveRedPackageActivity.class);
        settleUntil(() -> red.findViewById(R.id.back_view_layout).getVisibility() == View.VISIBLE);
        red.findViewById(R.id.save_pic_layout).performClick();
        settle();
        // The saved-picture toast is read straight after settle, since saving happens in response
        // to the click.
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        red.findViewById(R.id.share_layout).performClick();
        Activity table = opened(red, ShareTableActivity3.class);
        table.findViewById(R.id.ll_left_weixin).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // After the failed share the table screen finishes itself.
        assertTrue(table.isFinishing());
    }
}
