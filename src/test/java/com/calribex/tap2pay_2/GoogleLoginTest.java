/*
 * Tests FirebaseUIActivity's Google sign-in against the donation server run by the DonationService
 * rule. signIn builds the activity, takes the sign-in screen it starts and answers it with
 * RESULT_OK and an IdpResponse for the given email. A known account must store the login flag plus
 * the user and campaign ids and then open MainActivity. An unknown account shows the server's
 * message, and the logout extra signs out and returns to MainActivity.
 */
package com.calribex.tap2pay_2;

import static com.calribex.tap2pay_2.DonationService.dialogMessage;
import static com.calribex.tap2pay_2.DonationService.nextStarted;
import static com.calribex.tap2pay_2.DonationService.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    @Rule
    public DonationService service = new DonationService();

    /** Opens the Google login and answers its sign-in screen with this account. */
    private static void signIn(String email) {
        FirebaseUIActivity activity = Robolectric.buildActivity(FirebaseUIActivity.class).setup().get();
        // The activity starts the sign-in screen during setup, so it is the next started intent on
        // its shadow.
        Intent signInScreen = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(signInScreen, Activity.RESULT_OK, new IdpResponse(email).toIntent());
    }

    @Test
    public void knownAccountStoresTheGoogleLogin() throws Exception {
        signIn("toivya@example.com");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", settings().getString("google_login", null));
        assertEquals("9", settings().getString("user_id", null));
        assertEquals("481", settings().getString("r_id", null));
    }

    @Test
    public void unknownAccountShowsTheMessageAndLogoutSignsOut() throws Exception {
        signIn("stranger@example.com");
        // dialogMessage waits for a showing dialog, since the server reply arrives off the main
        // thread.
        assertEquals("No account uses this Google email", dialogMessage());

        // Building the activity with logout set to 1 runs the sign-out path instead of a new
        // sign-in.
        Robolectric.buildActivity(FirebaseUIActivity.class, new Intent().putExtra("logout", "1")).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
