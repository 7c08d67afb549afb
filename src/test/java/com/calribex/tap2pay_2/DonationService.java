/*
 * Works as a JUnit rule around each test. before() resets the static menu flags, installs
 * DonationRedirect and starts DonationServer, and after() stops the server. Its static helpers
 * read the app's settings preferences and wait for work the app finishes on other threads, by
 * idling the Robolectric main looper between short sleeps until a condition holds.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import example.donations.DonationRedirect;
import example.donations.DonationServer;

/** Test helper: runs the donation web service stand-in behind its redirect, and waits for the app's threads. */
public class DonationService extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        // the app's menu state is static and outlives a test
        menu.settings_menu_open = menu.login_menu_open = menu.card_selection_open = menu.donor_info_open = menu.cam_stats_open = null;
        DonationRedirect.install();
        DonationServer.start();
    }

    @Override
    protected void after() {
        DonationServer.stop();
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    /** Runs the main looper until done holds, as the app's requests run on threads of their own. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each bound the wait to about five seconds plus
        // looper time. If the condition never holds, the assert after the loop fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent nextStarted() throws InterruptedException {
        // Peeking leaves the intent queued while waiting. getNextStartedActivity then removes it,
        // so each call consumes one started activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Dialog nextDialog(Dialog before) throws InterruptedException {
        // Passing the previous dialog skips it, so only a newer dialog that is showing counts.
        // With null, any showing dialog qualifies.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() throws InterruptedException {
        return ((TextView) nextDialog(null).findViewById(android.R.id.message)).getText().toString();
    }
}
