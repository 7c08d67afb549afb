/*
 * Charges charity cards through the nfc_tag screen. tagScreen builds the screen for amount 18 with
 * the given card type and email, and tag() builds a Tag that Robolectric's NFC adapter dispatches
 * to it. The screen sends the charge to the donation server, started once for the class. Success
 * shows as the go2home view appearing, and an unknown card shows an error panel that the close
 * button dismisses. One tag is read by its NDEF text and others by their id alone.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import example.donations.DonationRedirect;
import example.donations.DonationServer;

/** A charity card's NFC tag charged through the web service. */
public class NfcTagTest extends PayTestBase {

    /**
     * The server is started once for the whole class here, as this class does not use the
     * DonationService rule.
     */
    @BeforeClass
    public static void server() throws Exception {
        DonationRedirect.install();
        DonationServer.start();
    }

    nfc_tag tagScreen(String card_type, String email) {
        main();
        Intent intent = new Intent(app, nfc_tag.class).putExtra("amount", "18").putExtra("name", "Dana Levi")
                .putExtra("email", email).putExtra("phone", "").putExtra("card_type", card_type);
        return Robolectric.buildActivity(nfc_tag.class, intent).setup().get();
    }

    /** A tag with this id and, when text is given, an NDEF text record. */
    static Tag tag(byte[] id, String text) {
        // createMockTag is a hidden static factory on Tag, reached by reflection. Tech 6 is NDEF
        // and tech 1 is NfcA, and ndefmsg and ndefcardstate are the bundle keys the Ndef tech
        // reads its message and state from.
        Bundle ndef = new Bundle();
        if (text != null) {
            ndef.putParcelable("ndefmsg", new NdefMessage(NdefRecord.createTextRecord("en", text)));
            ndef.putInt("ndefcardstate", 1);
        }
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, id), ClassParameter.from(int[].class, new int[]{text != null ? 6 : 1}),
                ClassParameter.from(Bundle[].class, new Bundle[]{ndef}), ClassParameter.from(long.class, 0L));
    }

    @Test
    public void tagChargeShowsSuccessByNdefTextOrId() throws Exception {
        nfc_tag screen = tagScreen("ojc", "dana@example.com");
        assertEquals("$18.00", text(screen, R.id.amount));
        assertEquals("OJC", text(screen, R.id.card_text));
        // This tag carries an NDEF text record, so the screen can take the card from the text
        // rather than the id.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(tag(new byte[]{1, 2}, "6011000990139424"));
        await(() -> screen.findViewById(R.id.go2home) != null);
        assertEquals("$18.00", text(screen, R.id.amount));
        // email_sent is expected here because an email was given; the matbia case below passes an
        // empty one and expects it hidden.
        assertTrue(shown(screen, R.id.email_sent));

        nfc_tag matbia = tagScreen("matbia", "");
        // A seven-byte id with no NDEF record exercises the path where the id alone identifies the
        // card.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(
                tag(new byte[]{4, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6}, null));
        await(() -> matbia.findViewById(R.id.go2home) != null);
        assertFalse(shown(matbia, R.id.email_sent));
    }

    @Test
    public void errorReplyShowsItsMessageUntilClosed() throws Exception {
        nfc_tag screen = tagScreen("pledger", "");
        // The server must reject this id, and the screen shows its reply text in nfc_error_txt.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(tag(new byte[]{9, 9}, null));
        await(() -> shown(screen, R.id.nfc_error_txt));
        assertEquals("This card is not known. Please try another card", text(screen, R.id.nfc_error_txt));
        assertTrue(shown(screen, R.id.nfc_error));
        click(screen, R.id.close_error);
        // Closing the error brings the NFC image back, ready for another tap.
        assertFalse(shown(screen, R.id.nfc_error_txt));
        assertTrue(shown(screen, R.id.nfc_img));
    }
}
