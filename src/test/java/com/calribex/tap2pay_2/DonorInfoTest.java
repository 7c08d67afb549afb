/*
 * Follows donor details from the donor form to card payment. With ask_donor_info on, next on the
 * keypad shows the form; the test fills name, email and phone, taps the form's next and expects
 * the card panel with its go-back button. The details must then reach the payment intent's
 * metadata once the panel has updated the intent, and must travel as extras when cc_payment
 * starts. Closing the donation menu afterwards must hide the form.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import com.stripe.stripeterminal.external.models.PaymentIntent;

import org.junit.Test;

/** The donor's details reach the card panel, the payment intent and card payment. */
public class DonorInfoTest extends PayTestBase {

    @Test
    public void donorDetailsReachCardPanelIntentAndPayment() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putString("ask_donor_info", "1").commit();
        MainActivity main = main();
        keys(main, "1", "8");
        click(main, R.id.next_button);
        assertTrue(shown(main, R.id.donor_info_section));
        // An intent already exists before the form is filled, so the later wait has to look at its
        // metadata, not just at its presence.
        await(() -> GlobalData.getInstance().getPaymentIntent() != null);
        ((EditText) main.findViewById(R.id.name)).setText("Dana Levi");
        ((EditText) main.findViewById(R.id.email)).setText("dana@example.com");
        ((EditText) main.findViewById(R.id.phone)).setText("5550100");
        click(main, R.id.next);
        assertTrue(shown(main, R.id.select_card_bottom_section));
        assertTrue(shown(main, R.id.select_card_go_back));
        // The metadata is updated on its own thread, so the wait is on the name reaching it, not
        // on any intent being present.
        await(() -> GlobalData.getInstance().getPaymentIntent() != null
                && "Dana Levi".equals(GlobalData.getInstance().getPaymentIntent().getMetadata().get("name")));
        PaymentIntent intent = GlobalData.getInstance().getPaymentIntent();
        assertEquals("dana@example.com", intent.getMetadata().get("email"));
        assertEquals("5550100", intent.getMetadata().get("phone"));

        // The panel must pass the keypad amount and all three details on to cc_payment.
        click(main, R.id.select_cc);
        Intent payment = started();
        assertEquals(cc_payment.class.getName(), payment.getComponent().getClassName());
        assertEquals("18", payment.getStringExtra("amount"));
        assertEquals("Dana Levi", payment.getStringExtra("name"));
        assertEquals("dana@example.com", payment.getStringExtra("email"));
        assertEquals("5550100", payment.getStringExtra("phone"));

        click(main, R.id.close_donation_menu);
        // Idling a full second lets delayed hide work run before the form's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(main, R.id.donor_info_section));
    }
}
