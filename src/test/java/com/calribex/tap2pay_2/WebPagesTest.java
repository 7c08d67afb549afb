/*
 * Checks the web-backed screens in three ways: which URL each page type loads from the stored
 * settings, that back is refused until a campaign is chosen, and what the page's JavaScript bridge
 * does for each message. page() builds a screen with a type extra and reads the URL its WebView
 * last loaded through the Robolectric shadow. The DonationService rule's helpers settings,
 * nextStarted and dialogMessage read stored settings, started intents and the latest dialog text.
 */
package com.calribex.tap2pay_2;

import static com.calribex.tap2pay_2.DonationService.nextStarted;
import static com.calribex.tap2pay_2.DonationService.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public DonationService service = new DonationService();

    private static String page(Class<? extends Activity> screen, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Robolectric's WebView does not render, so the last requested URL is what a page check
        // can compare.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void eachPageLoadsItsUrl() {
        // Every query value below comes from these settings: user_id, r_id, team, device_id and
        // device_name.
        settings().edit().putString("device_id", "dev1").putString("device_name", "Tab")
                .putString("user_id", "7").putString("r_id", "315").putString("team", "4").commit();
        String base = "https://donations.example/terminals/";
        assertEquals(base + "settings.php?device_id=dev1", page(webview.class, "settings"));
        assertEquals(base + "select_campaign.php?user_id=7&device_id=dev1&device_name=Tab", page(webview.class, "selectCampaign"));
        // The team setting is sent as t_id.
        assertEquals(base + "select_team.php?r_id=315&t_id=4&device_id=dev1&device_name=Tab", page(webview.class, "selectTeam"));
        // SelectCampaign and settings_webview take no type and load the same pages as webview's
        // selectCampaign and settings types.
        assertEquals(base + "select_campaign.php?user_id=7&device_id=dev1&device_name=Tab", page(SelectCampaign.class, null));
        assertEquals(base + "settings.php?device_id=dev1", page(settings_webview.class, null));
    }

    @Test
    public void backIsBlockedWhileNoCampaignIsChosen() throws Exception {
        // Both screens must refuse back in the same way when given the selectCampaign type.
        for (Class<? extends Activity> screen : new Class[]{webview.class, SelectCampaign.class}) {
            ComponentActivity activity = (ComponentActivity) Robolectric.buildActivity(screen,
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", "selectCampaign")).setup().get();
            // Back goes through the OnBackPressedDispatcher, where the screen's own callback can
            // refuse it.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertFalse(activity.isFinishing());
            assertEquals("You need to select a campaign to which donations will go", DonationService.dialogMessage());
            // Resetting the dialog shadow keeps the next screen's check from reading this screen's
            // dialog.
            ShadowDialog.reset();
        }
    }

    @Test
    public void pageMessagesDoWhatGetMessageSays() throws Exception {
        webview activity = Robolectric.buildActivity(webview.class,
                new Intent(RuntimeEnvironment.getApplication(), webview.class).putExtra("type", "settings")).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The page reaches the activity through the object registered under the name Android.
        WebAppInterface android = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        android.stop_spinner();
        // stop_spinner hides the spinner and shows the page.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.spinner).getVisibility());

        // With 1 as the last argument the value is saved and a toast is shown, and no screen is
        // started.
        android.get_message("ask_donor_info", "1", 1);
        assertEquals("1", settings().getString("ask_donor_info", null));
        assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // user_id with 0 saves the id and returns to MainActivity.
        android.get_message("user_id", "7", 0);
        assertEquals("7", settings().getString("user_id", null));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        android.get_message("back2home", "", 0);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Seeds a campaign and a google login so that logout visibly resets them.
        settings().edit().putString("r_id", "315").putString("google_login", "1").commit();
        android.get_message("logout", "", 0);
        Intent next = nextStarted();
        // Logout goes to FirebaseUIActivity with a logout extra and resets r_id, user_id and
        // google_login to "0".
        assertEquals(FirebaseUIActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("logout"));
        assertEquals("0", settings().getString("r_id", null));
        assertEquals("0", settings().getString("user_id", null));
        assertEquals("0", settings().getString("google_login", null));

        // login opens the login screen and asks it to let the user pick the login type.
        android.get_message("login", "", 0);
        next = nextStarted();
        assertEquals(login.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("select_login_type"));
    }
}
