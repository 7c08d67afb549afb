/*
 * Opens the settings menu of a logged-in webview screen and drives four of its entries: logout,
 * contact, preset amounts and the ask-donor-info choice. The DonationService rule is in force for
 * every test, and its static helpers settings, nextStarted and nextDialog read the stored
 * settings, the next started intent and the next shown dialog. tick clicks a list row the way a
 * user would. confirm presses the positive button and then runs the main looper, so posted work
 * has finished before the settings are read.
 */
package com.calribex.tap2pay_2;

import static com.calribex.tap2pay_2.DonationService.nextDialog;
import static com.calribex.tap2pay_2.DonationService.nextStarted;
import static com.calribex.tap2pay_2.DonationService.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.net.URLConnection;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    @Rule
    public DonationService service = new DonationService();

    /** A logged-in screen with the settings menu open. */
    private static Activity openSettings() {
        // Seeds the ids and campaign title that a logged-in device has; commit() makes them
        // visible before the activity starts.
        settings().edit().putString("device_id", "dev1").putString("user_id", "7").putString("r_id", "315")
                .putString("cam_title", "Winter Coats Drive").commit();
        // The menu opens by selecting the settings item of the bottom navigation, which requires
        // the activity to be set up first.
        Activity activity = Robolectric.buildActivity(webview.class,
                new Intent(RuntimeEnvironment.getApplication(), webview.class).putExtra("type", "selectTeam")).setup().get();
        ((NavigationBarView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.settings);
        return activity;
    }

    private static void tick(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        // The row view comes from the adapter, and position and id both equal the item, so the
        // dialog's listener sees the same click a tap would give.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Without idling, work that the button posts would still be queued when the test reads the
        // settings.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsTheLoginAndTellsTheServer() throws Exception {
        // Logs in on the server first through a plain URLConnection, with the password written as
        // the request body, so the logout below follows a login.
        URLConnection login = new URL("https://donations.example/terminals/login.php?check_email_passwd=1"
                + "&email=avery%40example.com&device_id=dev1&device_name=Tab").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("password=donate123".getBytes());
        login.getInputStream().close();
        // Clearing the stored reply first means the assertion below can only pass on a reply
        // written by this logout.
        menu.res = null;
        openSettings().findViewById(R.id.menu_logout).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("{\"logged_out\":true}", menu.res);
        // Logout resets user_id and r_id to "0" and empties the campaign title.
        assertEquals("0", settings().getString("user_id", null));
        assertEquals("0", settings().getString("r_id", null));
        assertEquals("", settings().getString("cam_title", null));
    }

    @Test
    public void contactCallsSupportBeforeAnyReaderIsSetUp() throws Exception {
        // With no terminal activity set, contact must still dial the support number.
        myTerminal.activity = null;
        openSettings().findViewById(R.id.menu_contact).performClick();
        assertEquals("tel:5550100199", nextStarted().getDataString());
    }

    @Test
    public void presetAmountsKeepAtMostSix() throws Exception {
        openSettings().findViewById(R.id.menu_preset_amounts).performClick();
        AlertDialog amounts = (AlertDialog) nextDialog(null);
        tick(amounts, 2); // $15 as a seventh: refused
        AlertDialog refusal = (AlertDialog) nextDialog(amounts);
        // The refused item stays unticked, so the six amounts already chosen are unchanged.
        assertFalse(amounts.getListView().isItemChecked(2));
        refusal.dismiss();
        tick(amounts, 0); // $5 off
        tick(amounts, 2); // $15 on
        confirm(amounts);
        // The five kept presets stay in their order and the newly ticked 15 is appended last, each
        // value followed by a comma.
        assertEquals("10,18,36,72,100,15,", settings().getString("preset_donations", null));
        // Confirming the amounts returns to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void askDonorInfoStoresTheChoice() throws Exception {
        Activity activity = openSettings();
        activity.findViewById(R.id.menu_ask_donor_info).performClick();
        AlertDialog ask = (AlertDialog) nextDialog(null);
        confirm(ask); // the preselected No stays
        assertEquals("0", settings().getString("ask_donor_info", null));

        activity.findViewById(R.id.menu_ask_donor_info).performClick();
        ask = (AlertDialog) nextDialog(ask);
        // Item 0 is Yes, which is stored as "1".
        tick(ask, 0);
        confirm(ask);
        assertEquals("1", settings().getString("ask_donor_info", null));
    }
}
