/*
 * Drives MainActivity's card-selection panel under Robolectric. panel() types 18 on the keypad,
 * taps next and waits until GlobalData holds a payment intent, and each test starts from that
 * state. The tests check which activity each card choice starts and with which extras. They also
 * check that a recorded creation failure turns the card choice into a retry dialog, that go-back
 * and close hide the panel, and that opening the panel twice before the reader connects still
 * yields one payment intent. GlobalData is shared static state, which PayTestBase resets before
 * each test.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.models.PaymentIntent;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;

/** The card panel's choices, its retry dialog, close and back. */
public class CardPanelTest extends PayTestBase {

    /**
     * Keys 1 then 8 give an amount of 18, which the tests later find in the amount extra. Waiting
     * for the intent means the card choices act on an intent that already exists rather than
     * racing its creation.
     */
    MainActivity panel() throws Exception {
        MainActivity main = main();
        keys(main, "1", "8");
        click(main, R.id.next_button);
        await(() -> GlobalData.getInstance().getPaymentIntent() != null);
        return main;
    }

    @Test
    public void charityCardsOpenNfc() throws Exception {
        MainActivity main = panel();
        click(main, R.id.pledger_section);
        Intent nfc = started();
        assertEquals(nfc_tag.class.getName(), nfc.getComponent().getClassName());
        assertEquals("pledger", nfc.getStringExtra("card_type"));
        assertEquals("18", nfc.getStringExtra("amount"));
    }

    @Test
    public void failedIntentShowsRetryDialogThatCreatesIt() throws Exception {
        MainActivity main = panel();
        // Clearing the intent and recording a failure message puts the panel in the state where
        // choosing a card must show that message and offer to create the intent again.
        GlobalData.getInstance().setPaymentIntent(null);
        GlobalData.getInstance().setPaymentIntentCreationFailed("The amount must be more than zero");
        click(main, R.id.select_cc);
        AlertDialog dialog = dialog();
        assertEquals("The amount must be more than zero", message(dialog));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button must create a fresh intent before cc_payment is started, so both
        // hold right after the press.
        assertNotNull(GlobalData.getInstance().getPaymentIntent());
        assertEquals(cc_payment.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void closeAndBackLeaveThePanel() throws Exception {
        // With ask_donor_info set to 1, next shows the donor form first. The panel is then opened
        // from the form's next, so its go-back leads back to the form rather than to the keypad.
        app.getSharedPreferences("settings", 0).edit().putString("ask_donor_info", "1").commit();
        MainActivity main = panel();
        click(main, R.id.next);
        click(main, R.id.select_card_go_back);
        // Idling the looper for a second lets delayed work posted by the panel run before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(main, R.id.select_card_bottom_section));
        assertTrue(shown(main, R.id.donor_info_section));
        click(main, R.id.next);
        click(main, R.id.close_select_card);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(main, R.id.select_card_bottom_section));
        assertFalse(shown(main, R.id.donor_info_section));
    }

    @Test
    public void reopeningThePanelBeforeTheReaderConnectsMakesOneIntent() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putString("ask_donor_info", "1").commit();
        MainActivity main = main();
        // With no reader connection neither init can finish its intent, so the test checks that
        // both inits together still create only one once the flag turns true.
        GlobalData.getInstance().setConnected2reader(false);
        keys(main, "1", "8");
        click(main, R.id.next_button); // the panel's init, with the donor form in front
        click(main, R.id.next); // the form's next inits the panel again
        GlobalData.getInstance().setConnected2reader(true);
        await(() -> GlobalData.getInstance().getPaymentIntent() != null);
        // The extra 300 ms leaves time for a duplicate creation to land before the terminal is
        // probed.
        Thread.sleep(300);
        PaymentIntent[] next = new PaymentIntent[1];
        // Creating one more intent directly probes how many the terminal has made so far.
        Terminal.getInstance().createPaymentIntent(100, "usd", new HashMap<>(), new Terminal.Callback<PaymentIntent>() {
            public void onSuccess(PaymentIntent intent) {
                next[0] = intent;
            }

            public void onFailure(Exception e) {
            }
        });
        assertTrue(next[0].getId().endsWith("_2")); // the panel made the first one only
    }
}
