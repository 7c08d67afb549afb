/*
 * Tests the bottom navigation of the webview activity, opened in selectTeam mode with user 7 and
 * campaign 315 stored in settings. One test selects each item and checks which screen starts. It
 * then checks that the first back hides an open settings menu and only a second back finishes the
 * activity. The other test checks that the teams item follows has_teams.
 */
package com.calribex.tap2pay_2;

import static com.calribex.tap2pay_2.DonationService.nextStarted;
import static com.calribex.tap2pay_2.DonationService.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Rule
    public DonationService service = new DonationService();

    /**
     * has_teams is written before the activity is built, so the activity sees it while it sets up
     * its menu.
     */
    private static webview teamsPage(String has_teams) {
        settings().edit().putString("user_id", "7").putString("r_id", "315").putString("has_teams", has_teams).commit();
        return Robolectric.buildActivity(webview.class,
                new Intent(RuntimeEnvironment.getApplication(), webview.class).putExtra("type", "selectTeam")).setup().get();
    }

    private static NavigationBarView nav(webview activity) {
        return activity.findViewById(R.id.bottom_navigation);
    }

    @Test
    public void itemsOpenTheirScreensAndBackClosesTheSettingsFirst() {
        webview activity = teamsPage("1");
        assertTrue(nav(activity).getMenu().findItem(R.id.teams).isVisible());
        nav(activity).setSelectedItemId(R.id.campaign);
        // Selecting campaign starts webview in selectCampaign mode, and home starts MainActivity.
        assertEquals("selectCampaign", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        nav(activity).setSelectedItemId(R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        nav(activity).setSelectedItemId(R.id.settings);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_menu).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Idling lets the settings menu finish hiding before its visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.settings_menu).getVisibility());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void teamsShowOnlyForACampaignWithTeams() {
        assertFalse(nav(teamsPage("0")).getMenu().findItem(R.id.teams).isVisible());
        // Only 0 hides the teams item; an empty value still shows it.
        assertTrue(nav(teamsPage("")).getMenu().findItem(R.id.teams).isVisible());
    }
}
