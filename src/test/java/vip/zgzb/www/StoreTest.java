/*
 * Tests the store set-up screens against the fake server's state. newUserAddressScreen logs in a
 * fresh user who lands on the address screen, with or without a location fix. fromMineTab gives
 * the user a stored address, logs in and taps a row of the mine tab. pickPhoto answers the photo
 * popup's gallery choice with a real PNG file. Each action that talks to the server is followed by
 * settle(), and the results are read back from server.state(): the saved address, zone, bound flag
 * and uploaded report.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import shopserver.State;
import vip.zgzb.www.ui.activity.StoreCommentDialogActivity;
import vip.zgzb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.zgzb.www.ui.activity.mine.AuthenticationActivity;
import vip.zgzb.www.ui.fragment.MineFragment;

public class StoreTest extends AppTestBase {
    /**
     * Both helpers log in with this number, and server state is looked up by it afterwards.
     */
    private static final String PHONE = "13900000021";

    /**
     * A new user logs in from the app's start and is sent to the address screen, which locates
     * again: the device's fix, if any, comes only after the start's own locating.
     */
    private AddAddressInfoActivity newUserAddressScreen(Location fix) {
        // The fix is installed only after the start has run, so only the address screen's own
        // locating can see it.
        launch(true);
        if (fix != null) {
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        }
        // opened checks that the screen started after log-in is the address screen and returns it.
        return opened(login(PHONE), AddAddressInfoActivity.class);
    }

    /** A user whose store address is known logs in and opens a row of the mine tab. */
    private <T extends Activity> T fromMineTab(String row, Class<T> type) {
        GonaActivity gona = launch(true);
        // Storing an address on the server user before log-in is what the authentication form
        // later shows prefilled in et_address_detail.
        JsonObject address = new JsonObject();
        address.addProperty("address", "北京市朝阳区朝阳门外大街16号");
        server.state().addUser(PHONE).address = address;
        login(PHONE);
        ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(4).performClick();
        settle();
        // Clears earlier starts, such as the guide and log-in, so opened sees only the screen the
        // tapped row starts.
        shadowOf(gona).clearNextStartedActivities();
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MineFragment)) continue;
            ViewGroup menu = f.getView().findViewById(R.id.rlv_bottom);
            for (int i = 0; i < menu.getChildCount(); i++) {
                // Every row whose texts include the label is clicked, so a label shared by two
                // rows would click both.
                if (texts(menu.getChildAt(i)).contains(row)) menu.getChildAt(i).performClick();
            }
        }
        return opened(gona, type);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the app's own error toast. */
    private static String errorToast() {
        // The app's toast carries its own layout, so the message is read from tv_message inside
        // that view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Taps a photo, picks "从相册选择" and answers the gallery with a picture file. */
    private static void pickPhoto(AuthenticationActivity auth, int photoId) throws Exception {
        // Both permissions are granted before the tap, so the popup's choices act without a
        // permission request.
        shadowOf(auth.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        auth.findViewById(photoId).performClick();
        ViewGroup pop = (ViewGroup) shadowOf(auth.getApplication()).getLatestPopupWindow().getContentView();
        // The second entry of the popup's content is the gallery choice.
        pop.getChildAt(1).performClick();
        Intent gallery = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The file name includes the view id, so the licence photo and the shop-front photo are
        // different files and upload as different images.
        File picture = new File(auth.getFilesDir(), "photo" + photoId + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The gallery's answer is a file Uri to that PNG, delivered as a successful result to the
        // pick request.
        shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    @Test
    public void newStoreTakesItsAddressFromTheLocationAndGoesOnToAuthentication() {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // These coordinates reverse to the Beijing region and street the assertions below expect.
        fix.setLatitude(39.925);
        fix.setLongitude(116.445);
        fix.setTime(System.currentTimeMillis());
        AddAddressInfoActivity screen = newUserAddressScreen(fix);
        // The region shows province, city and district, so Beijing appears twice here. The saved
        // address below names it once, followed by the edited detail.
        assertEquals("北京市北京市朝阳区", text(screen, R.id.tv_address_value));
        assertEquals("朝阳门外大街16号", text(screen, R.id.et_detail_address));
        type(screen, R.id.et_detail_address, "朝阳门外大街16号一层");
        screen.findViewById(R.id.stv_finish).performClick();
        settle();

        State.User user = server.state().user(PHONE);
        assertEquals("北京市朝阳区朝阳门外大街16号一层", user.address.get("address").getAsString());
        assertEquals("39.925", user.address.get("lat").getAsString());
        // The zone stored on the user comes from the located city.
        assertEquals("110100", user.zoneId);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        // The success dialog moves on by itself; advancing 3.5 seconds lets it open
        // authentication.
        passTime(3500);
        assertEquals("auth_from_address", opened(screen, AuthenticationActivity.class).getIntent().getStringExtra("auth_from"));
    }

    @Test
    public void storeIsAuthenticatedWithTwoPhotosAndShowsItIsUnderReview() throws Exception {
        AuthenticationActivity auth = fromMineTab("门店认证", AuthenticationActivity.class);
        assertEquals(PHONE, text(auth, R.id.et_shop_phone_value));
        assertEquals("北京市朝阳区朝阳门外大街16号", text(auth, R.id.et_address_detail));
        type(auth, R.id.et_shop_name, "好邻居便利店");
        type(auth, R.id.et_shop_people_name, "王力");
        // Picking the woman button is sent as gender "1" in the report checked below.
        auth.findViewById(R.id.rb_woman).performClick();
        pickPhoto(auth, R.id.sdv_licence_photo);
        pickPhoto(auth, R.id.sdv_head_door);
        auth.findViewById(R.id.stv_report).performClick();
        settle();

        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_verify_ing).getVisibility());
        assertTrue(texts(auth.findViewById(R.id.ll_verify_ing)).contains("店铺信息审核中，请耐心等待"));
        State.User user = server.state().user(PHONE);
        assertTrue(user.bound);
        // Authentication reports are kept on the server by user id.
        JsonObject report = ((Map<Integer, JsonObject>) server.state().shared.get("sundries")).get(user.uid);
        assertEquals("好邻居便利店", report.get("sundry_name").getAsString());
        assertEquals("1", report.get("gender").getAsString());
        // Each photo is sent as an uploaded file's path, and the two paths must differ.
        assertTrue(report.get("logo_img_id").getAsString().startsWith("/files/"));
        assertFalse(report.get("logo_img_id").equals(report.get("biz_lic_img_id")));
    }

    @Test
    public void scorePromptShowsTheServersAnswersAndOpensTheMarket() {
        StoreCommentDialogActivity score = fromMineTab("评分与反馈", StoreCommentDialogActivity.class);
        assertEquals(PHONE + "，喜欢就去好评吧", text(score, R.id.tell_boss_tv));
        assertEquals("不满意，去吐槽", text(score, R.id.tell_hqq));
        score.findViewById(R.id.tell_boss_tv).performClick();
        // The praise button opens the market page for the app's own package and closes the prompt.
        assertEquals("market://details?id=vip.zgzb.www", shadowOf(score).getNextStartedActivity().getDataString());
        assertTrue(score.isFinishing());
    }

    @Test
    public void withoutAFixTheRegionIsPickedAndAnEmptyDetailIsRefused() {
        AddAddressInfoActivity screen = newUserAddressScreen(null);
        // Without a fix, the screen offers a failure dialog whose button opens a manual region
        // picker.
        View failed = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(failed).contains("定位失败") && texts(failed).contains("手动选择地区"));
        failed.findViewById(R.id.stv_dialog_button).performClick();
        // The picker's first child is its header row of buttons, and its second child holds the
        // province, city and district columns.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) picker.getChildAt(1);
        NumberPicker province = (NumberPicker) columns.getChildAt(0);
        province.setValue(2);
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand to
        // refill the next column, as a user's scroll would.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 2);
        NumberPicker city = (NumberPicker) columns.getChildAt(1);
        city.setValue(1);
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 1);
        ((NumberPicker) columns.getChildAt(2)).setValue(1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("广东省深圳市南山区", text(screen, R.id.tv_address_value));

        screen.findViewById(R.id.stv_finish).performClick();
        settle();
        // An empty detail is refused with a toast, and nothing is stored on the server.
        assertEquals("请输入详细地址", errorToast());
        assertNull(server.state().user(PHONE).address);

        type(screen, R.id.et_detail_address, "科技园南路12号");
        screen.findViewById(R.id.stv_finish).performClick();
        settle();
        State.User user = server.state().user(PHONE);
        assertEquals("广东省深圳市南山区科技园南路12号", user.address.get("address").getAsString());
        // Without a fix the saved latitude is "0".
        assertEquals("0", user.address.get("lat").getAsString());
        assertEquals("深圳市", user.zoneName);
    }

    @Test
    public void reportIsCheckedBeforeItIsSentAndANewPhoneNeedsItsCode() throws Exception {
        AuthenticationActivity auth = fromMineTab("门店认证", AuthenticationActivity.class);
        View report = auth.findViewById(R.id.stv_report);
        // Each row gives a shop name, a contact name and the toast expected for them. The rows
        // follow the form's check order: empty name, a one-character name, empty contact, then a
        // missing licence photo.
        String[][] steps = {{"", "", "请输入门店名称"}, {"店", "", "门店名称格式不正确"},
                {"好邻居便利店", "", "请输入联系人姓名"}, {"好邻居便利店", "王力", "请上传营业执照照片"}};
        for (String[] step : steps) {
            type(auth, R.id.et_shop_name, step[0]);
            type(auth, R.id.et_shop_people_name, step[1]);
            report.performClick();
            assertEquals(step[2], errorToast());
        }
        pickPhoto(auth, R.id.sdv_licence_photo);
        report.performClick();
        assertEquals("请上传门头照片", errorToast());
        pickPhoto(auth, R.id.sdv_head_door);

        // The edit icon unlocks the phone field. A number other than the log-in one must be
        // confirmed with a code.
        auth.findViewById(R.id.iv_edit).performClick();
        type(auth, R.id.et_shop_phone_value, "13700000022");
        report.performClick();
        assertEquals("请输入验证码", errorToast());
        auth.findViewById(R.id.stv_code_button).performClick();
        settle();
        // The server records the code it sends for each number.
        String code = server.state().codes.get("13700000022");
        // Whichever of "0000" or "0001" differs from the real code is typed, so the entry is wrong
        // for certain.
        type(auth, R.id.et_code_value, code.equals("0000") ? "0001" : "0000");
        report.performClick();
        settle();
        assertEquals("验证码错误", errorToast());
        // A rejected code leaves the user unbound.
        assertFalse(server.state().user(PHONE).bound);

        type(auth, R.id.et_code_value, code);
        report.performClick();
        settle();
        assertTrue(server.state().user(PHONE).bound);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_verify_ing).getVisibility());
    }
}
