package vip.zgzb.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;
import vip.zgzb.www.bridge.http.HttpClientConfig;
import vip.zgzb.www.ui.activity.home.LogoActivity;
import vip.zgzb.www.ui.activity.mine.CodeIdentifyActivity;
import vip.zgzb.www.ui.activity.mine.LoginActivity;

/** Runs the app under Robolectric against a fresh server stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The server stand-in. The app posts from its Application's onCreate, which Robolectric runs
     * before @Before, so each test's fresh server is started when the one before it ends.
     */
    protected static ShopServer server;
    /** The main screen that launch() started, to drive its lifecycle. */
    protected ActivityController<GonaActivity> mainScreen;

    private static ShopServer startServer() throws Exception {
        return ShopServer.start(Integer.getInteger("shop.port", ShopServer.DEFAULT_PORT));
    }

    @BeforeClass
    public static void startFirstServer() throws Exception {
        server = startServer();
    }

    @After
    public void renewServer() throws Exception {
        server.stop();
        server = startServer();
        resetProcessState();
    }

    /**
     * Robolectric keeps one class loader for many tests, so what the app keeps in static fields
     * for its process's life would leak into the next test's "process": cleared here.
     */
    private static void resetProcessState() throws Exception {
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ((java.util.Map<?, ?>) getStatic(vip.zgzb.www.ui.factory.MainFragmentFactory.class, "mMap")).clear();
        setStatic(vip.zgzb.www.utils.ToastUtil.class, "mCustomToast", null);
        setStatic(vip.zgzb.www.utils.ToastUtil.class, "mInfoCustomToast", null);
        setStatic(GonaApplication.class, "sHandler", null);
        setStatic(vip.zgzb.www.crash.OnlineCrashHandler.class, "mAppCrashHandler", null);
        setStatic(vip.zgzb.www.utils.NativeUtils.class, "phoneDialog", null);
        setStatic(vip.zgzb.www.utils.dialog.DialogUtils.class, "popShowErrorOneOption", null);
        GonaApplication.activitys.clear();
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until no call is in flight and nothing is left to run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = HttpClientConfig.getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper's clock run on, then settles. */
    protected static void passTime(long millis) {
        for (long t = 0; t < millis; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            settle();
        }
    }

    /**
     * Starts the app as the launcher does: GonaActivity, its splash (permissions answered as given,
     * the countdown run out), then back to the main screen with the splash's result.
     */
    protected GonaActivity launch(boolean grantPermissions) {
        ActivityController<GonaActivity> main = Robolectric.buildActivity(GonaActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        settle();
        GonaActivity gona = main.get();
        Intent splashIntent = shadowOf(gona).getNextStartedActivityForResult().intent;
        ActivityController<LogoActivity> splash = Robolectric.buildActivity(LogoActivity.class, splashIntent).setup();
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION};
        int result = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grantPermissions) shadowOf(splash.get().getApplication()).grantPermissions(permissions);
        splash.get().onRequestPermissionsResult(LogoActivity.REQUEST_PERMISSION, permissions, new int[]{result, result});
        passTime(3500);
        Activity logo = splash.get();
        shadowOf(gona).receiveResult(splashIntent, shadowOf(logo).getResultCode(), shadowOf(logo).getResultIntent());
        splash.pause().stop().destroy();
        settle();
        mainScreen = main;
        return gona;
    }

    /**
     * Logs in as a user would: the phone on LoginActivity, then the code that the server sent on
     * CodeIdentifyActivity. Returns the code screen, whose success leads on as the app decides.
     */
    protected CodeIdentifyActivity login(String phone) {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) loginScreen.findViewById(R.id.et_phone)).setText(phone);
        loginScreen.findViewById(R.id.stv_next).performClick();
        settle();
        Intent next = lastStarted(CodeIdentifyActivity.class);
        CodeIdentifyActivity codeScreen = Robolectric.buildActivity(CodeIdentifyActivity.class, next).setup().get();
        enterCode(codeScreen, server.state().codes.get(phone));
        return codeScreen;
    }

    /**
     * The screen of that class among those the app started (the ones before it set aside),
     * created as Android would.
     */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) continue;
            T screen = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return screen;
        }
        throw new AssertionError(type.getName() + " not opened");
    }

    /** The newest started activity of that class, taken from the queue with those before it. */
    protected static Intent lastStarted(Class<? extends Activity> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** Types a code into the code screen's boxes, one digit a box. */
    protected static void enterCode(Activity codeScreen, String code) {
        ViewGroup boxes = codeScreen.findViewById(R.id.vfc_code);
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        settle();
    }

    /** Every text that shows under a view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
