/*
 * Robolectric tests for the AdviceOfCharge activity, which shows a warning dialog with a checkbox
 * and an OK button. Each test starts the activity in startActivity, drives the latest AlertDialog
 * through its checkbox, buttons and keys, and reads the outcome through pressOk. The tick state is
 * checked through the Bootcomplete component's enabled setting, across activity recreation and
 * across a simulated process restart.
 */
package com.motorola.adviceofcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdviceOfChargeTest {
    /**
     * This component's enabled setting is what pressing OK is observed to change, read through the
     * package manager.
     */
    private static final ComponentName BOOTCOMPLETE = new ComponentName(
            "com.motorola.adviceofcharge", "com.motorola.adviceofcharge.Bootcomplete");

    private ActivityController<AdviceOfCharge> controller;
    private AlertDialog dialog;

    @Before
    public void startActivity() {
        // The flag is static and outlives each activity, so it is cleared before every start to
        // keep the tests independent.
        AdviceOfCharge.dontshow = false;
        controller = Robolectric.buildActivity(AdviceOfCharge.class).setup();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    private CheckBox checkBox() {
        // The checkbox is the dialog's custom view, so it is fetched from the latest dialog on
        // each call, which matters once the activity has been recreated.
        return (CheckBox) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private int pressOk() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work posted by the click complete before finishing and the
        // component setting are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        return controller.get().getPackageManager().getComponentEnabledSetting(BOOTCOMPLETE);
    }

    @Test
    public void showsWarningDialogThatBackDoesNotClose() {
        AdviceOfCharge activity = controller.get();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.attention), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.Warning), shadowOf(dialog).getMessage());
        assertEquals(activity.getString(R.string.dontshow), checkBox().getText());
        assertEquals(activity.getString(R.string.ok),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Back is not allowed to dismiss the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void okWithBoxTickedDisablesBootcomplete() {
        checkBox().performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pressOk());
    }

    @Test
    public void okWithBoxUntickedOrTickedTwiceKeepsBootcomplete() {
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pressOk());
        // Starting again opens a fresh dialog, which pressOk then uses through the reassigned
        // field.
        startActivity();
        checkBox().performClick();
        // The second click unticks the box, so OK must leave the component at DEFAULT, as with no
        // click at all.
        checkBox().performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pressOk());
    }

    @Test
    public void dialogConsumesSearchKeyOnly() {
        // Search is consumed and returns true, while an ordinary key such as A is passed on.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        assertFalse(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void tickedBoxIsKeptOnRecreateAndAfterProcessDeath() {
        checkBox().performClick();
        controller.recreate();
        assertTrue(checkBox().isChecked());
        Bundle saved = new Bundle();
        // Saving the bundle and then destroying the activity mimics the system killing it in the
        // background.
        controller.saveInstanceState(saved).pause().stop().destroy();
        AdviceOfCharge.dontshow = false; // a new process starts with the static flag reset
        // Restoring from the bundle alone, with the static flag cleared, shows the tick is kept in
        // the saved state and not only in memory.
        controller = Robolectric.buildActivity(AdviceOfCharge.class).setup(saved);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(checkBox().isChecked());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pressOk());
    }
}
