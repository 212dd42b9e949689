/*
 * Tests the in-app update. The server's offered build is raised above the app's version code, so
 * the start opens the update page. The download service is bound in-process, so the download runs
 * within the test. The tests follow the download to its install intent, check closing an optional
 * update against closing a forced one, and cover an APK URL that no longer answers.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import vip.zgzb.www.appupdate.DownloadService;
import vip.zgzb.www.bean.response.mine.UpdateBean;
import vip.zgzb.www.ui.activity.UpdateAcitivity;
import vip.zgzb.www.ui.activity.home.GuideActivity;
import vip.zgzb.www.utils.DirConstants;
import vip.zgzb.www.view.progressview.NumberProgressBar;

public class UpdateTest extends AppTestBase {

    /**
     * The server offers a newer build; the system shows the main screen as its task's base and
     * hands over the download service when it is bound. Starts the app and opens the update page
     * that it asks for.
     */
    private UpdateAcitivity startWithUpdate() {
        // The server's upgrade offer is read from its seed, so edits to it here and later in a
        // test change what the app is sent.
        JsonObject upgrade = server.state().seed.getAsJsonObject("upgrade");
        // One more than the installed version code, so the offer counts as newer.
        upgrade.addProperty("build", BuildConfig.VERSION_CODE + 1);
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, GonaActivity.class);
        // A single running task, whose base and top are both the main screen, is what the app sees
        // when it checks its tasks.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // A real DownloadService is created, and its binder is returned for any bind to that
        // component, so the update page drives it directly.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
        launch(true);
        Intent open = lastStarted(UpdateAcitivity.class);
        assertNotNull(open);
        // The update page is built from the intent the start produced, so it carries the server's
        // UpdateBean.
        UpdateAcitivity update = Robolectric.buildActivity(UpdateAcitivity.class, open).setup().get();
        settle();
        return update;
    }

    @Test
    public void newerVersionShowsNotesDownloadsWithProgressAndHandsApkToInstaller() throws Exception {
        UpdateAcitivity update = startWithUpdate();
        assertTrue(((TextView) update.findViewById(R.id.msg_dlg_content)).getText().toString().contains("1. 购物车结算更快"));
        // The offer is not forced, so the cancel button is shown.
        assertEquals(View.VISIBLE, update.findViewById(R.id.msg_dialog_btn_cancel).getVisibility());
        List<Integer> steps = new ArrayList<>();
        ((NumberProgressBar) update.findViewById(R.id.number_progress_bar)).setOnProgressBarListener((p, max) -> steps.add(p));

        update.findViewById(R.id.stv_update_button).performClick();
        settle();
        assertEquals(View.VISIBLE, update.findViewById(R.id.rl_download_view).getVisibility());
        // There must be more than five reports, ending at 100. The list is the failure message.
        assertTrue(steps.toString(), steps.size() > 5 && steps.get(steps.size() - 1) == 100);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content Uri through the app's file provider, not a file path.
        assertEquals("content://vip.zgzb.www.fileprovider/ygy/app/ygy.apk", install.getData().toString());
        // The downloaded file must open as a zip with a manifest entry, that is, a real APK.
        try (ZipFile apk = new ZipFile(new File(DirConstants.DIR_UPDATE_APP, "ygy.apk"))) {
            assertNotNull(apk.getEntry("AndroidManifest.xml"));
        }
        assertTrue(update.isFinishing());
    }

    @Test
    public void closingLeadsToGuideAndAForcedUpdateEndsTheApp() {
        UpdateAcitivity update = startWithUpdate();
        // A new device is not bound: closing the page goes on to the guide, as the start would.
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Closing an optional update continues as the start would. This device is not bound, so
        // that means the guide.
        assertNotNull(lastStarted(GuideActivity.class));
        assertTrue(update.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // The same offer is reopened with is_force set to "1", on top of the main screen.
        UpdateBean bean = (UpdateBean) update.getIntent().getSerializableExtra("extra_online_upgrade");
        bean.is_force = "1";
        UpdateAcitivity must = Robolectric.buildActivity(UpdateAcitivity.class,
                new Intent(mainScreen.get(), UpdateAcitivity.class).putExtra("extra_online_upgrade", bean)).setup().get();
        assertEquals(View.GONE, must.findViewById(R.id.msg_dialog_btn_cancel).getVisibility());
        must.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Backing out of a forced update finishes both screens and kills the process.
        assertTrue(mainScreen.get().isFinishing() && must.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The killed-process record is cleared, so the kill does not carry over into later checks.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void apkTheServerNoLongerHoldsFailsAndCloses() {
        UpdateAcitivity update = startWithUpdate();
        // The server moved to another file after it named this one: the named URL answers 404.
        server.state().seed.getAsJsonObject("upgrade").addProperty("apk", "/apk/app-1.0.2.apk");
        update.findViewById(R.id.stv_update_button).performClick();
        settle();
        assertNotNull(lastStarted(GuideActivity.class));
        assertTrue(update.isFinishing());
        // On failure, the download view is hidden again, the guide opens and the page finishes.
        assertEquals(View.GONE, update.findViewById(R.id.rl_download_view).getVisibility());
    }
}
