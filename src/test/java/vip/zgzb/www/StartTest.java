package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import vip.zgzb.www.ui.activity.home.GuideActivity;

public class StartTest extends AppTestBase {

    @Test
    public void startReachesMainScreenAndFirstRunGuide() {
        GonaActivity gona = launch(true);
        assertEquals(0, gona.mVpHome.getCurrentItem());
        assertEquals(GuideActivity.class.getName(),
                shadowOf(gona).getNextStartedActivity().getComponent().getClassName());
        System.out.println(texts(gona.getWindow().getDecorView()));
        login("13900000001");
        assertTrue(vip.zgzb.www.utils.SPUtils.isLogin(gona));
        System.out.println("TOKEN " + vip.zgzb.www.utils.SPUtils.readFromLocalDeviceToken());
    }
}
