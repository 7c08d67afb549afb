package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import org.junit.Test;

/** Jobs 1 to 3: the main screen, the amount keypad and next. */
public class MainScreenTest extends PayTestBase {

    @Test
    public void mainScreenShowsCampaignPresetsAndFont() {
        app.getSharedPreferences("settings", 0).edit().putString("cam_title", "ספרים לילדים")
                .putString("preset_donations", "7,,9").commit();
        MainActivity main = main();
        TextView title = main.findViewById(R.id.cam_title);
        assertEquals("ספרים לילדים", title.getText().toString());
        assertSame(ResourcesCompat.getFont(main, R.font.david_libre_medium), title.getTypeface());
        GridLayout presets = main.findViewById(R.id.preset_donations);
        assertEquals("$7", ((TextView) presets.getChildAt(0)).getText().toString());
        assertEquals("$9", ((TextView) presets.getChildAt(1)).getText().toString());
        assertTrue(shown(main, R.id.cam_info_divider));
    }

    @Test
    public void noCampaignOpensLoginMenuOrCampaignList() {
        app.getSharedPreferences("settings", 0).edit().putString("r_id", "0").putString("user_id", "0").commit();
        MainActivity main = main();
        assertTrue(shown(main, R.id.login_menu));
        assertNotNull(app.getSharedPreferences("settings", 0).getString("device_id", null));
        app.getSharedPreferences("settings", 0).edit().putString("user_id", "7").commit();
        main();
        Intent intent;
        do intent = started(); while (intent != null && !"selectCampaign".equals(intent.getStringExtra("type")));
        assertEquals(webview.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void keypadFormatsBackspacesAndStopsAtFiveDigits() {
        MainActivity main = main();
        keys(main, "1", "2", "3", "4", "5", "6");
        assertEquals("$12,345.00", text(main, R.id.amount));
        keys(main, "Del");
        assertEquals("$1,234.00", text(main, R.id.amount));
        main.findViewById(R.id.back_button).performLongClick();
        assertFalse(shown(main, R.id.amount));
        assertTrue(shown(main, R.id.preset_donations));
    }

    @Test
    public void nextNeedsCampaignAndAmountThenOpensPanelBySetting() {
        MainActivity main = main();
        click(main, R.id.next_button);
        assertTrue(shown(main, com.google.android.material.R.id.snackbar_text));
        assertEquals("Please enter an amount", text(main, com.google.android.material.R.id.snackbar_text));

        keys(main, "1", "8");
        click(main, R.id.next_button);
        assertTrue(shown(main, R.id.select_card_bottom_section));
        assertFalse(shown(main, R.id.select_card_go_back));

        app.getSharedPreferences("settings", 0).edit().putString("ask_donor_info", "1").commit();
        main = main();
        keys(main, "1", "8");
        click(main, R.id.next_button);
        assertTrue(shown(main, R.id.donor_info_section));

        main.r_id = "0";
        keys(main, "1");
        click(main, R.id.next_button);
        assertTrue(message(dialog()).startsWith("You need to select a campaign"));
    }
}
