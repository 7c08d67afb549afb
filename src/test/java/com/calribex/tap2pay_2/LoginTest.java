/*
 * Drives the email login screen against the donation server that the DonationService rule runs.
 * submit() builds the login activity, fills email and password and taps submit; each test then
 * waits for the started activity or dialog. A right pair must store the user, campaign and team
 * settings and open MainActivity. A user without a campaign goes to the campaign list, a rejected
 * password shows the server's message, and a stopped server gives a generic retry message.
 */
package com.calribex.tap2pay_2;

import static com.calribex.tap2pay_2.DonationService.dialogMessage;
import static com.calribex.tap2pay_2.DonationService.nextStarted;
import static com.calribex.tap2pay_2.DonationService.settings;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.donations.DonationServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public DonationService service = new DonationService();

    /**
     * The request runs off the main thread, so callers must wait with nextStarted or dialogMessage
     * instead of checking right away.
     */
    private static void submit(String email, String password) {
        login activity = Robolectric.buildActivity(login.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void rightPairStoresTheLoginAndCampaignAndOpensMain() throws Exception {
        submit("avery@example.com", "donate123");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("7", settings().getString("user_id", null));
        assertEquals("315", settings().getString("r_id", null));
        assertEquals("Winter Coats Drive", settings().getString("cam_title", null));
        assertEquals("img/campaigns/small/315.jpg", settings().getString("cam_img", null));
        assertEquals("1", settings().getString("has_teams", null));
    }

    @Test
    public void userWithNoCampaignGetsTheCampaignList() throws Exception {
        submit("new@example.com", "welcome1");
        Intent next = nextStarted();
        assertEquals(webview.class.getName(), next.getComponent().getClassName());
        assertEquals("selectCampaign", next.getStringExtra("type"));
        assertEquals("8", settings().getString("user_id", null));
        // The default of 0 makes this pass whether r_id is stored as 0 or not stored at all.
        assertEquals("0", settings().getString("r_id", "0"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        submit("avery@example.com", "nope");
        assertEquals("The email or password is incorrect", dialogMessage());
    }

    @Test
    public void serverDownAsksToTryAgain() throws Exception {
        // With the server stopped before submitting, the request cannot reach it and the app must
        // fall back to its own message.
        DonationServer.stop();
        submit("avery@example.com", "donate123");
        assertEquals("Something went wrong. Please try again", dialogMessage());
    }

    @Test
    public void loginTypeChooserOpensEachWay() throws Exception {
        // select_login_type set to 1 opens the screen as a chooser between Google login, email
        // login and campaign selection. Each button's start is consumed in turn.
        login activity = Robolectric.buildActivity(login.class,
                new Intent().putExtra("select_login_type", "1")).setup().get();
        activity.findViewById(R.id.login_with_google).performClick();
        assertEquals(FirebaseUIActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.login_with_email).performClick();
        assertEquals(login.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.select_campaign).performClick();
        assertEquals("selectCampaign", nextStarted().getStringExtra("type"));
    }
}
