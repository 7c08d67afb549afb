package com.calribex.tap2pay_2;

import static com.calribex.tap2pay_2.DonationService.settings;
import static com.calribex.tap2pay_2.DonationService.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CampaignStatsTest {

    @Rule
    public DonationService service = new DonationService();

    private static MainActivity tapTitle(String r_id) {
        settings().edit().putString("user_id", "7").putString("r_id", r_id).putString("cam_title", "Drive").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.cam_title).performClick();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statsShowGoalDonatedDonorsAndProgress() throws Exception {
        MainActivity activity = tapTitle("315");
        waitFor(() -> activity.findViewById(R.id.cam_stats_grid).getVisibility() == View.VISIBLE);
        assertEquals("$5,000", text(activity, R.id.cam_goal));
        assertEquals("$136", text(activity, R.id.cam_donated));
        assertEquals("2", text(activity, R.id.cam_donors));
        assertEquals(2, ((LinearProgressIndicator) activity.findViewById(R.id.cam_percent)).getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.cam_stats_spinner).getVisibility());
    }

    @Test
    public void errorReplyKeepsTheSpinner() throws Exception {
        MainActivity activity = tapTitle("610");
        waitFor(() -> ShadowLog.getLogsForTag("Kestrel").stream().anyMatch(l -> l.msg.equals("Cam stats error")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cam_stats_spinner).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cam_stats_grid).getVisibility());
    }
}
