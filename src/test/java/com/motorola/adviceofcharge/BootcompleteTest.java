/*
 * Robolectric test that the boot-completed broadcast makes the app's receiver start
 * AdviceOfCharge, and that the started intent actually brings up the warning dialog.
 */
package com.motorola.adviceofcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BootcompleteTest {

    @Test
    public void bootCompletedOpensAdviceOfChargeDialogInNewTask() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast, so the receiver has run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdviceOfCharge.class.getName(), started.getComponent().getClassName());
        // The new-task flag is needed because the start comes from a receiver, outside any
        // activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the activity from the exact captured intent checks that this intent alone is
        // enough to show the dialog.
        Robolectric.buildActivity(AdviceOfCharge.class, started).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
