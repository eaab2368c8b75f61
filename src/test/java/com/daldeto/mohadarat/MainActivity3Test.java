/*
 * Runs MainActivity3 through Robolectric's setup, expects a NullPointerException thrown directly
 * in onCreate, then inspects the part-built activity: its package name, the views from its layout,
 * and the list's missing adapter.
 */
package com.daldeto.mohadarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches MainActivity3 as the host does, under the manifest's package: the layout is shown, then
 * the app's own package check stops onCreate before any view is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

    @Test
    public void launchShowsLayoutThenStopsAtPackageCheck() {
        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class);
        try {
            // setup() runs create, start and resume in one call, so reaching fail() means onCreate
            // finished.
            controller.setup();
            fail("onCreate should stop at the package check");
        } catch (NullPointerException expected) {
            // Frame 0 must be onCreate itself, so an exception thrown deeper, inside a called
            // method, fails this check.
            assertEquals("onCreate", expected.getStackTrace()[0].getMethodName());
        }
        // get() still returns the instance after setup threw, so its inflated views can be
        // inspected.
        MainActivity3 activity = controller.get();
        assertEquals("com.daldeto.mohadarat", activity.getPackageName());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertNotNull(list);
        // A null adapter shows onCreate stopped before filling the list, while the views checked
        // below were already inflated.
        assertNull("no view is bound past the check", list.getAdapter());
        assertNotNull((TextView) activity.findViewById(R.id.time));
        assertNotNull((SeekBar) activity.findViewById(R.id.seekBar));
        for (int id : new int[] {R.id.buck, R.id.backward, R.id.play, R.id.naxtward, R.id.next}) {
            assertNotNull((ImageButton) activity.findViewById(id));
        }
        assertNotNull((AdView) activity.findViewById(R.id.ads5));
    }
}
