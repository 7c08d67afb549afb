/*
 * Robolectric checks of the campaign stats panel that opens when the campaign title on
 * MainActivity is tapped, served by the DonationService rule. tapTitle saves a user, a campaign
 * r_id and a title before building the activity, then clicks the title. stats waits until the grid
 * shows and checks that the spinner is gone. The first test also runs an NFC charge through
 * nfc_tag and reopens the stats to see the new totals. The second shows that an error reply leaves
 * the spinner up and the grid invisible.
 */
package com.calribex.tap2pay_2;

import static com.calribex.tap2pay_2.DonationService.settings;
import static com.calribex.tap2pay_2.DonationService.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class CampaignStatsTest {

    @Rule
    public DonationService service = new DonationService();

    private static MainActivity tapTitle(String r_id) {
        // commit writes synchronously, so the values are in place before MainActivity reads them
        // during setup.
        settings().edit().putString("user_id", "7").putString("r_id", r_id).putString("cam_title", "Drive").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.cam_title).performClick();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MainActivity stats(String r_id) throws InterruptedException {
        MainActivity activity = tapTitle(r_id);
        // The stats arrive asynchronously, so the test polls rather than asserting at once.
        waitFor(() -> activity.findViewById(R.id.cam_stats_grid).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.cam_stats_spinner).getVisibility());
        return activity;
    }

    @Test
    public void statsShowGoalDonatedDonorsAndProgressWithAnNfcCharge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The NFC feature and the shadow hardware flag are both set so that getDefaultAdapter
        // returns an adapter.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        MainActivity activity = stats("315");
        assertEquals("$5,000", text(activity, R.id.cam_goal));
        assertEquals("$136", text(activity, R.id.cam_donated));
        assertEquals("2", text(activity, R.id.cam_donors));
        // Progress is a whole percent: 136 of 5,000 is 2.72, shown as 2.
        assertEquals(2, ((LinearProgressIndicator) activity.findViewById(R.id.cam_percent)).getProgress());

        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        nfc_tag charge = Robolectric.buildActivity(nfc_tag.class, new Intent(app, nfc_tag.class)
                .putExtra("amount", "64").putExtra("card_type", "ojc")).setup().get();
        // Delivers the tag to the reader-mode callback that nfc_tag registered in onResume, which
        // setup has already reached.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(NfcTagTest.tag(new byte[]{1}, "6011000990139424"));
        // Waits for a go2home view in the charge activity before reopening the stats.
        waitFor(() -> charge.findViewById(R.id.go2home) != null);

        activity = stats("315");
        // The 64 charge raises donated from 136 to 200, donors from 2 to 3, and progress to 200 of
        // 5,000, which is 4.
        assertEquals("$200", text(activity, R.id.cam_donated));
        assertEquals("3", text(activity, R.id.cam_donors));
        assertEquals(4, ((LinearProgressIndicator) activity.findViewById(R.id.cam_percent)).getProgress());
    }

    @Test
    public void errorReplyKeepsTheSpinner() throws Exception {
        MainActivity activity = tapTitle("610");
        // The test waits on the logged error message, since the failure leaves the views
        // unchanged.
        waitFor(() -> ShadowLog.getLogsForTag("Kestrel").stream().anyMatch(l -> l.msg.equals("Cam stats error")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cam_stats_spinner).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cam_stats_grid).getVisibility());
    }
}
