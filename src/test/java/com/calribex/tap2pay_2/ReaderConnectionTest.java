/*
 * Drives MainActivity through the helpers inherited from PayTestBase and checks the reader
 * connection held in the shared GlobalData singleton. A normal start connects, and the next button
 * then yields a payment intent. A disabled NFC adapter, a missing network or a disabled GPS
 * provider each leave the reader unconnected. Each case changes a system service's Robolectric
 * shadow before main() builds the activity, because the checks run as the activity starts.
 */
package com.calribex.tap2pay_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.stripe.stripeterminal.external.models.PaymentIntent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The reader connection's checks, the connection, and the payment intent for the amount. */
public class ReaderConnectionTest extends PayTestBase {

    @Test
    public void readerConnectsAndNextCreatesIntentForAmount() throws Exception {
        MainActivity main = main();
        assertTrue(GlobalData.getInstance().getConnected2reader());
        // Keys 1 then 8 type 18 dollars; the intent later holds 1800 because the amount is kept in
        // the currency's smallest unit.
        keys(main, "1", "8");
        click(main, R.id.next_button);
        // The intent appears later rather than at once, so the test polls GlobalData until it is
        // set instead of reading it straight away.
        await(() -> GlobalData.getInstance().getPaymentIntent() != null);
        PaymentIntent intent = GlobalData.getInstance().getPaymentIntent();
        assertEquals(1800, intent.getAmount());
        assertEquals("usd", intent.getCurrency());
        // Metadata values are strings, so the ids compare as "315" and "4".
        assertEquals("315", intent.getMetadata().get("r_id"));
        assertEquals("4", intent.getMetadata().get("team"));
    }

    @Test
    public void nfcOffShowsNfcDialogAndNothingConnects() {
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        main();
        assertFalse(GlobalData.getInstance().getConnected2reader());
        // The flag records that something must be switched on before a reader can connect.
        assertTrue(GlobalData.getInstance().getNeeded2enableStuff());
        AlertDialog dialog = dialog();
        assertTrue(message(dialog).contains("NFC"));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_NFC_SETTINGS, started().getAction());
    }

    @Test
    public void noNetworkIsSilentAndGpsOffAsksForLocation() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With no active network there is no connection and, unlike the NFC case, no dialog, so
        // the latest dialog must still be null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main();
        assertFalse(GlobalData.getInstance().getConnected2reader());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // The network is up again and only GPS is off, so the second start, on a freshly built
        // activity, must show the location dialog.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main();
        assertFalse(GlobalData.getInstance().getConnected2reader());
        AlertDialog dialog = dialog();
        assertTrue(message(dialog).contains("location"));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
    }
}
