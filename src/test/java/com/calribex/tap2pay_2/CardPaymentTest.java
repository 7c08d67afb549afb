/*
 * Runs a card payment end to end. payment() opens the card panel for 18, taps the credit card
 * choice and builds cc_payment from the intent the panel started; the tests then present a card
 * through the Terminal singleton. An approved card must reach the success screen with the amount
 * shown and the intent cleared from GlobalData. A declined one must show a dialog whose retry
 * restarts collection and whose go-back drops the intent and returns to MainActivity.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;

import com.stripe.stripeterminal.Terminal;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Card payment, from the card panel's tap to the success screen or the failure dialog. */
public class CardPaymentTest extends PayTestBase {

    cc_payment payment() throws Exception {
        MainActivity main = main();
        keys(main, "1", "8");
        click(main, R.id.next_button);
        await(() -> GlobalData.getInstance().getPaymentIntent() != null);
        click(main, R.id.select_cc);
        return Robolectric.buildActivity(cc_payment.class, started()).setup().get();
    }

    @Test
    public void approvedCardEndsOnSuccessScreen() throws Exception {
        cc_payment payment = payment();
        assertTrue(shown(payment, R.id.loading_status));
        // presentCard returns true here because a collection is waiting for a card. After go_back
        // in the next test the same call returns false.
        assertTrue(Terminal.getInstance().presentCard(true));
        // The success layout carries go2home, so waiting for that view waits for the screen to
        // switch.
        await(() -> payment.findViewById(R.id.go2home) != null);
        assertEquals("$18.00", text(payment, R.id.amount));
        assertFalse(shown(payment, R.id.email_sent));
        assertNull(GlobalData.getInstance().getPaymentIntent());
        click(payment, R.id.go2home);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void declinedCardShowsDialogToRetryOrGoBack() throws Exception {
        cc_payment payment = payment();
        Terminal.getInstance().presentCard(false);
        await(() -> dialog() != null);
        AlertDialog dialog = dialog();
        assertEquals("The card was declined", message(dialog));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(GlobalData.getInstance().getPaymentCollectionStarted());

        // go_back is static and takes the activity. It must stop collection, clear the intent and
        // start MainActivity.
        cc_payment.go_back(payment);
        assertFalse(Terminal.getInstance().presentCard(true));
        assertNull(GlobalData.getInstance().getPaymentIntent());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }
}
