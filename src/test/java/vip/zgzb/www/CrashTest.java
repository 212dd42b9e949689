/*
 * Checks that the app's default uncaught-exception handler turns a crash into a bug-report screen
 * whose text and send action carry the stack trace. crash() installs a SecurityManager that turns
 * the handler's System.exit into a SecurityException. The handler can then run through to its exit
 * while the test's JVM keeps going. The manager is removed again afterwards.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import vip.zgzb.www.crash.BugReportActivity;
import vip.zgzb.www.crash.OnlineCrashHandler;

public class CrashTest extends AppTestBase {

    /** Lets the handler run to its end without ending the test's JVM. */
    private static void crash(Throwable ex) {
        // checkPermission does nothing, so every other permission check passes, including the one
        // for removing this manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exception unwinds out of uncaughtException and into the catch below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
            // Reached only if the handler returns without exiting; fail's AssertionError is not a
            // SecurityException, so the catch lets it through.
            fail("the handler ends the process");
        } catch (SecurityException expected) {
        } finally {
            // Runs even when the handler throws something else, so later tests exit and run
            // normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void uncaughtExceptionOpensTheBugReportWithItsStackTrace() {
        GonaActivity gona = launch(true);
        // Consumes the screen that the launch started, so the next intent read is the report.
        shadowOf(gona).getNextStartedActivity();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof OnlineCrashHandler);
        // An exception with no message still reports its type and where it came from.
        crash(new IllegalStateException());
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BugReportActivity.class.getName(), report.getComponent().getClassName());
        BugReportActivity screen = Robolectric.buildActivity(BugReportActivity.class, report).setup().get();
        String text = ((TextView) screen.findViewById(R.id.report_text)).getText().toString();
        assertTrue(text.contains("java.lang.IllegalStateException"));
        // The trace includes this test method's frame, because the exception was created here.
        assertTrue(text.contains("CrashTest.uncaughtExceptionOpensTheBugReportWithItsStackTrace"));

        screen.findViewById(R.id.send_report).performClick();
        // Sending hands the report text to an ACTION_SEND intent and closes the report screen.
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException"));
        assertTrue(screen.isFinishing());
    }
}
