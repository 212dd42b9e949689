package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import vip.zgzb.www.ui.activity.home.GuideActivity;
import vip.zgzb.www.ui.activity.mine.LoginActivity;
import vip.zgzb.www.ui.fragment.MineFragment;
import vip.zgzb.www.utils.SPUtils;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsMainScreenGuideAndTabsThenBackTwiceLeaves() {
        GonaActivity gona = launch(true);
        // app.reported registered this device and its id was stored; the first run shows the guide.
        assertEquals(1, ((Map<?, ?>) server.state().shared.get("devices")).size());
        assertEquals("D1", SPUtils.getDeviceId(gona));
        // app.launched's links are kept: the agreement is the server's page.
        assertEquals(server.url("/page/agreement.html"), SPUtils.getAgreementUrl(gona));
        assertEquals(0, gona.mVpHome.getCurrentItem());
        assertEquals(GuideActivity.class.getName(), shadowOf(gona).getNextStartedActivity().getComponent().getClassName());

        ViewGroup tabs = gona.findViewById(R.id.bottom_tab_layout);
        tabs.getChildAt(4).performClick();
        assertEquals(4, gona.mVpHome.getCurrentItem());
        assertTrue(gona.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        // The category tab needs a user: without one it opens log-in and the bar snaps back home.
        tabs.getChildAt(1).performClick();
        assertEquals(0, gona.mVpHome.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(gona).getNextStartedActivity().getComponent().getClassName());

        gona.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(gona.getString(R.string.back_twice_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!gona.isFinishing());
        gona.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gona.isFinishing());
        // The last screen going to the background tells the server the app shut down.
        mainScreen.pause().stop().destroy();
        settle();
        assertEquals(1, ((List<?>) server.state().shared.get("shutdowns")).size());
    }
}
