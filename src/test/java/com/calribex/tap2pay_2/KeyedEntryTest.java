/*
 * Checks the address the webview activity loads for keyed card entry. loadedUrl builds webview
 * from a captured intent and reads the last address its WebView loaded. The page is reached once
 * from the card panel with donor details, which must arrive percent-encoded, and once from nfc_tag
 * with empty details and a charity card type. In between, WebAppInterface.payment_success must
 * start MainActivity.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The keyed-entry page, from the card panel or the NFC screen, and its way home. */
public class KeyedEntryTest extends PayTestBase {

    String loadedUrl(Intent intent) {
        webview page = Robolectric.buildActivity(webview.class, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void keyedEntryLoadsPageWithDonorDetailsAndGoesHome() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putString("ask_donor_info", "1").commit();
        MainActivity main = main();
        // Amount 36, campaign 315 and team 4 from PayTestBase's settings must all appear as query
        // parameters.
        keys(main, "3", "6");
        click(main, R.id.next_button);
        ((EditText) main.findViewById(R.id.name)).setText("Dana Levi");
        ((EditText) main.findViewById(R.id.email)).setText("dana+1@example.com");
        ((EditText) main.findViewById(R.id.phone)).setText("555 0100");
        click(main, R.id.next);
        click(main, R.id.keyed_entry);
        // The plus sign, the at sign and the spaces in the details must be percent-encoded, and
        // card_type is stripe on this path.
        assertEquals("https://donations.example/terminals/keyed_entry.php?id=315&amount=36&name=Dana%20Levi"
                + "&email=dana%2B1%40example.com&phone=555%200100&team=4&card_type=stripe&tap2pay=1", loadedUrl(started()));

        // The interface is built straight on main with null for its other arguments, since only
        // the start of MainActivity is checked.
        new WebAppInterface(main, null, null).payment_success();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        nfc_tag nfc = Robolectric.buildActivity(nfc_tag.class, new Intent(app, nfc_tag.class).putExtra("amount", "36")
                .putExtra("name", "").putExtra("email", "").putExtra("phone", "").putExtra("card_type", "matbia")).setup().get();
        click(nfc, R.id.keyed_entry);
        assertEquals("https://donations.example/terminals/keyed_entry.php?id=315&amount=36&name=&email=&phone="
                + "&team=4&card_type=matbia&tap2pay=1", loadedUrl(started()));
    }
}
