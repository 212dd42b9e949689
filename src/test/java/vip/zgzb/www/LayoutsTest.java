/*
 * Inflates every layout resource of the app in the main activity's context and theme. It collects
 * all failures, so one run lists every layout that breaks.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LayoutsTest extends AppTestBase {

    /** Every layout of the app inflates, with its views of the classes it names, in the app's theme. */
    @Test
    public void everyLayoutInflates() throws Exception {
        // create() alone is enough, since only the activity's context and theme are used.
        GonaActivity host = Robolectric.buildActivity(GonaActivity.class).create().get();
        List<String> failed = new ArrayList<>();
        // Each public static int field of R.layout is a layout id; getInt(null) reads the static
        // value.
        for (Field field : R.layout.class.getFields()) {
            try {
                // Attaching to a fresh FrameLayout gives each layout a parent, which a root
                // <merge> tag needs.
                LayoutInflater.from(host).inflate(field.getInt(null), new FrameLayout(host), true);
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are collected; an Error still stops the test at once.
                failed.add(field.getName() + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
