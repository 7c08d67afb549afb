/*
 * Base class for the Robolectric payment tests. ready() runs before each test: it clears the
 * GlobalData singleton and the settings preferences and turns on the NFC, location permission and
 * GPS conditions the screens check, so no state leaks from one test into the next. The helpers act
 * as a user would, and each click, key or dialog press is followed by idling the main looper so
 * posted work runs before views are read. started() and dialog() read Robolectric's record of
 * started activities and of the latest dialog.
 */
package com.calribex.tap2pay_2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Set-up of the payment tests: campaign 315 chosen, NFC and GPS on, location granted, no payment state. */
@RunWith(RobolectricTestRunner.class)
public abstract class PayTestBase {
    Application app;

    @Before
    public void ready() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // GlobalData holds its instance in a private static field. Setting it to null through
        // reflection keeps one test's payment intent and flags from reaching the next.
        Field instance = GlobalData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // clear() drops whatever an earlier test wrote before the fixed campaign, user, team and
        // title are put back.
        app.getSharedPreferences("settings", 0).edit().clear().putString("r_id", "315").putString("user_id", "7")
                .putString("team", "4").putString("cam_title", "Winter Coats Drive").commit();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Runs the main looper until the condition holds; the app also works on timer threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        DonationService.waitFor(condition);
        // The extra idle runs any work that was posted after the condition first held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the keypad keys with these texts, in order. */
    static void keys(Activity activity, String... keys) {
        ViewGroup keypad = activity.findViewById(R.id.virt_keyboard);
        for (String key : keys) {
            // Every child whose text matches gets clicked, so a label present twice would be
            // pressed twice, and a key with no matching button is skipped without error.
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView button = (TextView) keypad.getChildAt(i);
                if (button.getText().toString().equals(key)) button.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call removes the intent it returns from the queue, and returns null when none is
     * queued.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The result is null when no dialog has been shown.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
