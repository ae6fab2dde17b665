/*
 * Checks the OAID step the privacy splash runs once the agreement is stored, by feeding the splash
 * a chosen xdOaid.properties through its asset manager. launch stores the agreement, sets the
 * static oaidType and builds the splash. A type with no matching library must leave an error
 * dialog up with the activity still running; a missing file must let the splash finish with no
 * dialog.
 */
package com.sdk.xd_privacy;

import static org.junit.Assert.*;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Job 4: the OAID step of goGranted, with the agreement stored. */
@RunWith(RobolectricTestRunner.class)
public class OaidStepTest {

    /** The splash, its xdOaid.properties giving oaidType, or missing when it is null. */
    public static class OaidSplash extends XdPrivacySplashActivity {
        /**
         * Static so it is set before the activity is built; null makes opening the file throw
         * FileNotFoundException. It carries over between tests, so each launch sets it.
         */
        static String oaidType;
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            if (assets == null) {
                // A Mockito mock that delegates to the real asset manager for every call except
                // the stubbed open, so other asset reads still work; built once per activity and
                // cached.
                assets = mock(AssetManager.class, delegatesTo(super.getAssets()));
                try {
                    // doAnswer-when stubbing is used because when(assets.open(...)) would call the
                    // real, delegated open during stubbing; the answer runs on each open, reading
                    // oaidType at call time.
                    doAnswer(invocation -> {
                        if (oaidType == null) {
                            throw new FileNotFoundException("xdOaid.properties");
                        }
                        return new ByteArrayInputStream(("oaidType=" + oaidType).getBytes(StandardCharsets.UTF_8));
                    }).when(assets).open("xdOaid.properties");
                } catch (Exception e) {
                    // open declares a checked exception that getAssets cannot throw, so any
                    // stubbing failure fails the test instead.
                    throw new AssertionError(e);
                }
            }
            return assets;
        }
    }

    private OaidSplash launch(String oaidType) {
        OaidSplash.oaidType = oaidType;
        // A stored agreement skips the privacy dialog, so the flow reaches the OAID step without
        // clicks.
        XdPrivacySplashActivity.setPermission(RuntimeEnvironment.getApplication(), true);
        return Robolectric.buildActivity(OaidSplash.class).setup().get();
    }

    @Test
    public void typeWithoutLibraryShowsErrorAndStays() {
        OaidSplash activity = launch("OAID1025");
        // Advances the main looper two seconds so delayed steps have run before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("缺乏oaid库：OAID1025", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingFileGoesStraightOn() {
        OaidSplash activity = launch(null);
        // No clock advance is needed: the activity is already finishing once due tasks have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}
