/*
 * Inflates every generated view binding once with one themed inflater. A layout that lacks a bound
 * view or cannot inflate therefore fails here rather than in the screen that uses it. The test
 * then checks the structure MainActivity relies on: twelve keys, six presets, and which overlays
 * start hidden.
 */
package com.calribex.tap2pay_2.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.calribex.tap2pay_2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout inflates under the app theme and binds: a bound view missing from it throws. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyLayoutBindsItsViews() {
        // Wrapping the application in the app theme gives the AppCompat and Material widgets the
        // theme attributes they need while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_Tap2pay_final));

        // Only the main binding is kept; the others are inflated just for the check that inflating
        // makes.
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        ActivityFirebaseUiBinding.inflate(inflater);
        CampaignStatsBinding.inflate(inflater);
        DonorInfoBinding.inflate(inflater);
        KeyedEntryWebviewBinding.inflate(inflater);
        LoadingBinding.inflate(inflater);
        LoginBinding.inflate(inflater);
        NfcTagBinding.inflate(inflater);
        PaymentSuccessBinding.inflate(inflater);
        PreLoginBinding.inflate(inflater);
        SelectCardBinding.inflate(inflater);
        SelectCardBottomBinding.inflate(inflater);
        SelectCardOrigBinding.inflate(inflater);
        SelectLoginBinding.inflate(inflater);
        SettingsBinding.inflate(inflater);
        SettingsMenuBinding.inflate(inflater);
        WebviewBinding.inflate(inflater);

        // MainActivity casts every key to a TextView and every preset to a Button
        assertEquals(12, main.virtKeyboard.getChildCount());
        // A key that is not a TextView would make MainActivity's cast fail at run time.
        for (int i = 0; i < 12; i++) {
            assertTrue(main.virtKeyboard.getChildAt(i) instanceof TextView);
        }
        assertEquals(6, main.presetDonations.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(main.presetDonations.getChildAt(i) instanceof Button);
        }
        // the overlays and the typed amount start hidden
        assertEquals(View.GONE, main.amount.getVisibility());
        // These views are reached through nested bindings of included layouts, so the checks also
        // prove that each include still carries its id.
        assertEquals(View.GONE, main.settingsMenuWrap.settingsMenu.getVisibility());
        assertEquals(View.GONE, main.settingsMenuWrap.loginMenu.getVisibility());
        assertEquals(View.GONE, main.selectCard.selectCardBottomSection.getVisibility());
        assertEquals(View.GONE, main.donorInfoBottom.donorInfoSection.getVisibility());
        assertEquals(View.GONE, main.camStatsWrap.campaignStats.getVisibility());
    }
}
