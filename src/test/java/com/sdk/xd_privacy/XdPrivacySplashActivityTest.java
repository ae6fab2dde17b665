/*
 * Exercises the privacy splash: the agreement dialog and its decline path, a stored agreement, the
 * 48-hour limit on asking for permissions, the all-permissions check and font scaling. Dialog
 * tests take the newest AlertDialog, check it is showing, not cancelable and has the expected
 * positive label, then click a button and drain the main looper. fontScale is a static field of
 * the activity, so it is put back to 1 after every test.
 */
package com.sdk.xd_privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XdPrivacySplashActivityTest {

    /**
     * The application whose stored agreement and deny time the splash reads and writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetFontScale() {
        // Resets the static scale so a value set by one test does not reach activities built by
        // the next.
        XdPrivacySplashActivity.fontScale = 1;
    }

    /**
     * Fails unless the newest dialog is up, cannot be cancelled, and has the given positive label;
     * the label tells the agreement dialog from the prompt that follows a decline.
     */
    private static AlertDialog latestDialog(String positiveText) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(positiveText, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Click handlers may post work; idling runs it so the next dialog or the finish is in
        // place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchAgreeStoresAndFinishesAfterDelay() {
        XdPrivacySplashActivity activity = Robolectric.buildActivity(XdPrivacySplashActivity.class).setup().get();
        click(latestDialog("同意"), DialogInterface.BUTTON_POSITIVE);

        assertTrue(XdPrivacySplashActivity.getPermission(app));
        // Finishing after agreeing waits 1500 ms: the activity is still running at 1400 ms and
        // finishing after 100 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineTwiceFinishesWithoutStoring() {
        XdPrivacySplashActivity activity = Robolectric.buildActivity(XdPrivacySplashActivity.class).setup().get();
        // Declining shows a second prompt whose positive button reopens the agreement dialog; only
        // declining that prompt after a second decline finishes the activity, with nothing stored.
        click(latestDialog("同意"), DialogInterface.BUTTON_NEGATIVE);
        click(latestDialog("再次查看"), DialogInterface.BUTTON_POSITIVE);
        click(latestDialog("同意"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(latestDialog("再次查看"), DialogInterface.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        assertFalse(XdPrivacySplashActivity.getPermission(app));
    }

    @Test
    public void storedAgreementSkipsDialog() {
        XdPrivacySplashActivity.setPermission(app, true);
        XdPrivacySplashActivity activity = Robolectric.buildActivity(XdPrivacySplashActivity.class).setup().get();

        // With the agreement already stored no dialog is ever made, and the same 1500 ms delay
        // ends in finish.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void canRequestPermissionsOnlyAfter48HoursOfDeny() {
        XdPrivacySplashActivity activity = Robolectric.buildActivity(XdPrivacySplashActivity.class).setup().get();
        // A fresh activity with no stored deny time may ask for permissions.
        assertTrue(activity.canRequestPermissions());

        // The deny time is stored in seconds; one taken an hour ago, well under 48 hours, blocks
        // asking.
        XdPrivacySplashActivity.setDenyTime(app, System.currentTimeMillis() / 1000 - 3600);
        assertFalse(activity.canRequestPermissions());
    }

    @Test
    public void isgrantedNeedsEveryPermission() {
        // Only CAMERA is granted, so any list that also holds RECORD_AUDIO must report not
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        XdPrivacySplashActivity activity = Robolectric.buildActivity(XdPrivacySplashActivity.class).setup().get();

        assertTrue(activity.isgranted(new String[]{Manifest.permission.CAMERA}));
        assertFalse(activity.isgranted(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));
    }

    @Test
    public void setFontScaleAppliesAndRecreates() {
        ActivityController<XdPrivacySplashActivity> controller =
                Robolectric.buildActivity(XdPrivacySplashActivity.class).setup();
        XdPrivacySplashActivity activity = controller.get();
        // The new scale is in the current configuration at once; after idling, the controller
        // holds a recreated instance that also has 1.3.
        activity.setFontScale(1.3f);
        assertEquals(1.3f, activity.getResources().getConfiguration().fontScale, 0f);

        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(activity, controller.get());
        assertEquals(1.3f, controller.get().getResources().getConfiguration().fontScale, 0f);
    }
}
