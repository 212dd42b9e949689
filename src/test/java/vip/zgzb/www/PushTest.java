package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import vip.zgzb.www.Mpush.MPushReceiver;
import vip.zgzb.www.Upush.UPushService;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.jpush.MyReceiver;
import vip.zgzb.www.ui.activity.category.SearchActivity;
import vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.zgzb.www.ui.activity.mine.MessageActivity;
import vip.zgzb.www.ui.activity.mine.SettingActivity;
import vip.zgzb.www.ui.activity.product.ProductDetailActivity2;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.SPUtils;

public class PushTest extends AppTestBase {

    private static final String PHONE = "13900000001";
    private static final String PRODUCT = "hqq://product/detail?spu_id=1001&sku_id=10011";

    /** Job 27, JPush: a custom message shows once, however often it comes; its tap opens the product. */
    @Test
    public void jpushMessageShowsOnceAndItsTapOpensTheProduct() {
        launch(true);
        jpush("金牛饮料今日特价", PRODUCT, "j-click");
        jpush("金牛饮料今日特价", PRODUCT, "j-again");
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("金牛饮料今日特价", text(shown, Notification.EXTRA_TEXT));

        ProductDetailActivity2 product = tap(shown, ProductDetailActivity2.class);
        assertTrue(texts(product.getWindow().getDecorView()).contains("金牛维生素功能饮料"));
    }

    /** Job 27, Umeng: the service's message shows its title and text; the tap opens the messages. */
    @Test
    public void umengMessageShowsTitleAndTextAndItsTapOpensTheMessages() {
        launch(true);
        login(PHONE);
        settle();
        upush("{\"msg_id\":\"u1\",\"body\":{\"title\":\"消息提醒\",\"custom\":\"您关注的商品价格已变动\",\"url\":\"hqq://user/messagecenter\"}}");
        Notification shown = notifications().get(0);
        assertEquals("消息提醒", text(shown, Notification.EXTRA_TITLE));
        assertEquals("您关注的商品价格已变动", text(shown, Notification.EXTRA_TEXT));

        MessageActivity messages = tap(shown, MessageActivity.class);
        assertTrue(texts(messages.findViewById(R.id.rlv_message)).contains("价格已变动"));
    }

    /** Job 27, MiPush: a message to this device's account shows; its tap opens the merchant's shop. */
    @Test
    public void mipushMessageShowsAndItsTapOpensTheShop() {
        launch(true);
        login(PHONE);
        settle();
        mipush(new Intent().putExtra("user_account", PhoneUtil.getDeviceIMEI(app()))
                .putExtra("message_id", "x1").putExtra("title", "新店开业")
                .putExtra("content", "城东批发部满100元起送").putExtra("intent_uri", "hqq://store?mcht_id=501"));
        Notification shown = notifications().get(0);
        assertEquals("新店开业", text(shown, Notification.EXTRA_TITLE));
        assertEquals("城东批发部满100元起送", text(shown, Notification.EXTRA_TEXT));

        MerchantDetailActivity shop = tap(shown, MerchantDetailActivity.class);
        assertTrue(texts(shop.getWindow().getDecorView()).contains("城东批发部"));
    }

    /** Job 27, JPush registration: a new id is reported with the device (app.reported); its answer kept. */
    @Test
    public void newRegistrationIdIsReported() {
        launch(true);
        send(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-new"));
        Map<?, ?> devices = (Map<?, ?>) server.state().shared.get("devices");
        assertEquals(1, devices.size()); // the same device, under the same id as at the start
        JsonObject device = (JsonObject) devices.get(PhoneUtil.getDeviceIMEI(app()));
        assertEquals("reg-new", device.get("registered_id").getAsString());
        assertEquals("reg-new", SPUtils.getRegistrationId(app()));
        assertEquals(device.get("device_id").getAsString(), SPUtils.getDeviceId(app()));
    }

    /**
     * Only the last text is remembered, whichever stand-in brought it: A, A, B, A shows three; an
     * alias-only MiPush message shows nothing; a tap routes its own message's link, or none.
     */
    @Test
    public void onlyTheLastTextIsKeptAndEachTapRoutesItsOwnLink() throws Exception {
        launch(true);
        jpush("春季新品上架", PRODUCT, "j1");
        Notification first = takeOnly();
        Thread.sleep(1000); // a message within the same second would take over this notification
        mipush(new Intent().putExtra("topic", "all").putExtra("content", "春季新品上架"));
        mipush(new Intent().putExtra("alias", "shop").putExtra("content", "只发给别名"));
        assertTrue(notifications().isEmpty());
        upush("{\"body\":{\"title\":\"\",\"custom\":\"周末满减\",\"url\":\"hqq://user/setting\"}}");
        assertEquals("周末满减", text(takeOnly(), Notification.EXTRA_TEXT));
        mipush(new Intent().putExtra("topic", "all").putExtra("content", "春季新品上架"));
        assertEquals("春季新品上架", text(takeOnly(), Notification.EXTRA_TEXT));
        jpush("今日无链接", "", "j2");
        app().sendBroadcast(shadowOf(takeOnly().contentIntent).getSavedIntent());
        settle();
        assertNull(lastStarted(SettingActivity.class)); // the link saved last, from the Umeng message

        tap(first, ProductDetailActivity2.class);
    }

    /** The notifications the push SDKs show themselves: their taps route the link the message holds. */
    @Test
    public void sdkNotificationTapsRouteTheirLink() {
        launch(true);
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"href\":\"" + PRODUCT + "\"}"));
        assertEquals("1001", lastStarted(ProductDetailActivity2.class).getStringExtra("spu_id"));
        mipush(new Intent().putExtra("message_type", "notification_clicked")
                .putExtra("content", "{\"payload\":\"hqq://product/search?keyword=饼干\"}"));
        Intent search = lastStarted(SearchActivity.class);
        assertEquals("饼干", ((SearchConditionBean) search.getSerializableExtra("extra_search_condition")).keyword);
        assertTrue(notifications().isEmpty());
    }

    /** A mistake the service checks for: a Umeng message with no content shows nothing and keeps nothing. */
    @Test
    public void umengMessageWithoutContentShowsNothing() {
        launch(true);
        upush("{\"msg_id\":\"u2\",\"body\":{\"title\":\"空消息\",\"url\":\"hqq://user/setting\"}}");
        assertTrue(notifications().isEmpty());
        assertEquals("", SPUtils.getHref(app()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void jpush(String message, String href, String msgId) {
        send(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"href\":\"" + href + "\"}").putExtra(JPushInterface.EXTRA_MSG_ID, msgId));
    }

    /** Delivers the broadcast as JPush does, to the app's receiver. */
    private static void send(Intent intent) {
        app().sendBroadcast(intent.setClass(app(), MyReceiver.class));
        settle();
    }

    private static void mipush(Intent intent) {
        app().sendBroadcast(intent.setClass(app(), MPushReceiver.class));
        settle();
    }

    private static void upush(String body) {
        Robolectric.buildService(UPushService.class, new Intent(app(), UPushService.class).putExtra("body", body))
                .create().startCommand(0, 1);
        settle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification n, String key) {
        CharSequence s = n.extras.getCharSequence(key);
        return s == null ? null : s.toString();
    }

    /** Taps the notification (its intent goes to NotificationClickReceiver) and shows the screen it opens. */
    private static <T extends Activity> T tap(Notification n, Class<T> screen) {
        app().sendBroadcast(shadowOf(n.contentIntent).getSavedIntent());
        settle();
        Intent started = lastStarted(screen);
        assertNotNull(started);
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        passTime(1000);
        return opened;
    }

    /** The bar's one notification, which the user then clears. */
    private static Notification takeOnly() {
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        return n;
    }
}
