/*
 * Starts select_card directly with the amount and donor extras and follows where its buttons lead.
 * Back goes to donor_info when donor details are asked for and to MainActivity otherwise, keyed
 * entry opens the webview page, and donor_info's next returns to select_card with the extras kept.
 * The last test shows that the payment intent is created only while the screen is resumed, using
 * the shared GlobalData singleton for both the reader flag and the intent.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The full-screen card selection, its keyed entry and its back to the donor's details. */
public class SelectCardTest extends PayTestBase {

    /**
     * MainActivity is built first, then select_card with every extra as a string and the amount in
     * whole dollars.
     */
    select_card screen() {
        main();
        Intent intent = new Intent(app, select_card.class).putExtra("amount", "18").putExtra("name", "Dana Levi")
                .putExtra("email", "dana@example.com").putExtra("phone", "5550100");
        return Robolectric.buildActivity(select_card.class, intent).setup().get();
    }

    @Test
    public void showsAmountAndBackGoesToDonorInfoWithDetails() {
        // commit() writes synchronously, so the setting is stored before select_card reads it.
        app.getSharedPreferences("settings", 0).edit().putString("ask_donor_info", "1").commit();
        select_card screen = screen();
        // The amount extra "18" is shown with a dollar sign and two decimals.
        assertEquals("$18.00", text(screen, R.id.amount));
        click(screen, R.id.go_bak);
        Intent back = started();
        assertEquals(donor_info.class.getName(), back.getComponent().getClassName());
        donor_info donor = Robolectric.buildActivity(donor_info.class, back).setup().get();
        assertEquals("Dana Levi", text(donor, R.id.name));
        assertEquals("5550100", text(donor, R.id.phone));
        click(donor, R.id.next);
        Intent again = started();
        assertEquals(select_card.class.getName(), again.getComponent().getClassName());
        // The email and amount come back unchanged after the trip through donor_info.
        assertEquals("dana@example.com", again.getStringExtra("email"));
        assertEquals("18", again.getStringExtra("amount"));
    }

    @Test
    public void backWithoutDonorInfoGoesHomeAndKeyedEntryOpensPage() {
        select_card screen = screen();
        click(screen, R.id.go_bak);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        click(screen, R.id.keyed_entry);
        Intent keyed = started();
        assertEquals(webview.class.getName(), keyed.getComponent().getClassName());
        assertEquals("keyedEntry", keyed.getStringExtra("type"));
        assertEquals("stripe", keyed.getStringExtra("card_type"));
    }

    @Test
    public void theIntentWaitsForTheReaderWhileTheScreenIsShownOnly() throws Exception {
        main();
        GlobalData.getInstance().setConnected2reader(false);
        ActivityController<select_card> screen = Robolectric.buildActivity(select_card.class,
                new Intent(app, select_card.class).putExtra("amount", "18")).setup();
        // The screen is paused before the reader reports a connection, so the change that follows
        // must not create an intent.
        screen.pause();
        GlobalData.getInstance().setConnected2reader(true);
        // Half a second gives any background creation time to run, so a null intent afterwards
        // shows that none was started while paused.
        Thread.sleep(500);
        assertNull(GlobalData.getInstance().getPaymentIntent());
        screen.resume();
        // Resuming is what starts the creation; 18 dollars again becomes 1800.
        await(() -> GlobalData.getInstance().getPaymentIntent() != null);
        assertEquals(1800, GlobalData.getInstance().getPaymentIntent().getAmount());
    }
}
