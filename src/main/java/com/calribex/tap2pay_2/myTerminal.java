/*
 * Wraps the phone's tap-to-pay terminal for the donation flow: checks that the device can take a
 * card, sets up the reader once, and creates payment intents. The constructor stores the activity
 * in a static field and makes the new object the shared instance. The static checks and dialogs
 * run against that activity, so one must be constructed before they are called. Results are
 * reported through GlobalData flags rather than return values: initialize sets started, connected
 * or failed. create_intent stores the intent or its error, and only if the donor has already
 * chosen card payment does it move on to cc_payment or a retry dialog.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.models.PaymentIntent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The payment terminal of the app: the checks it needs (NFC, network, location permission, GPS),
 * the connection of the phone's tap-to-pay reader and the payment intents. The last one made is
 * the instance, and its activity shows the dialogs.
 */
public class myTerminal {
    /**
     * Overwritten by every constructor call, so getInstance returns the most recently built
     * terminal, or null before any is built.
     */
    private static myTerminal instance;
    /**
     * Static and shared by all instances; the checks and ask2enable dereference it, so they need a
     * constructed terminal first.
     */
    static Activity activity;

    public myTerminal(AppCompatActivity appCompatActivity, Activity activity) {
        myTerminal.activity = activity;
        instance = this;
    }

    public static myTerminal getInstance() {
        return instance;
    }

    /** From the settings menu, so it calls from menu's screen: no terminal may be made yet. */
    public static void call_support() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + "5550100199"));
        // ACTION_CALL dials at once without a confirmation screen and needs the CALL_PHONE
        // permission granted at run time.
        menu.activity.startActivity(intent);
    }

    /**
     * Shows a dialog that opens the given settings screen, and marks that the next resume must
     * wait for the setting to take effect.
     */
    private static void ask2enable(String message, String button, String settings) {
        // Set whether or not the donor follows the dialog; cancelling the dialog does not clear
        // it.
        GlobalData.getInstance().setNeeded2enableStuff(true);
        // Posted to the UI thread so the checks can be called from any thread.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(button, (dialog, id) -> activity.startActivity(new Intent(settings)))
                .create().show());
    }

    public static boolean verifyNFCEnabled(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // A device with no NFC hardware has no adapter, so it gets the same enable dialog as one
        // with NFC switched off.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            return true;
        }
        ask2enable("Please turn on NFC to take card payments", "Open NFC settings",
                Settings.ACTION_NFC_SETTINGS);
        return false;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, and so does a network that exists
        // but is not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isGranted(String permission, Activity activity) {
        // Only checks; it never requests the permission.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean verifyGpsEnabled() {
        LocationManager locationManager =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so location on with GPS off still brings up the dialog.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        ask2enable("Please turn on location to take card payments", "Open location settings",
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        return false;
    }

    /**
     * Runs once: starts the terminal for the test or live account and connects the phone's
     * tap-to-pay reader at the stored location.
     */
    public void initialize(Activity activity) {
        GlobalData data = GlobalData.getInstance();
        // The flag lives in the shared GlobalData, so it holds across myTerminal instances. It is
        // never reset here, not even after a failure, so initialize will not retry.
        if (data.getTerminalInitializationStarted()) {
            return;
        }
        data.setTerminalInitializationStarted(true);
        Terminal terminal = Terminal.init(data.getTestAccount());
        Terminal.Callback<Terminal.Reader> connected = new Terminal.Callback<Terminal.Reader>() {
            @Override
            public void onSuccess(Terminal.Reader reader) {
                Log.e("Marlo", "Connected to " + reader.serialNumber);
                data.setConnected2reader(true);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("Marlo", "Terminal failed: " + e.getMessage());
                // Discovery and connection failures both end here and set the same failed flag.
                data.setTerminalInitializationFailed(true);
            }
        };
        terminal.discoverReaders(new Terminal.Callback<List<Terminal.Reader>>() {
            @Override
            public void onSuccess(List<Terminal.Reader> readers) {
                // Always takes the first reader found; an empty list would throw
                // IndexOutOfBoundsException inside this callback.
                terminal.connectReader(readers.get(0), data.getStripeLocationId(), connected);
            }

            @Override
            public void onFailure(Exception e) {
                connected.onFailure(e);
            }
        });
    }

    /**
     * Creates the payment intent for the amount in cents. Once the donor has tapped card payment,
     * success opens cc_payment and failure shows the retry dialog.
     */
    public void create_intent(Activity activity, long amount, String name, String email, String phone) {
        // r_id and team default to "0" when settings were never saved.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Map<String, String> metadata = new HashMap<>();
        metadata.put("r_id", sharedPreferences.getString("r_id", "0"));
        metadata.put("team", sharedPreferences.getString("team", "0"));
        metadata.put("name", name);
        metadata.put("email", email);
        metadata.put("phone", phone);
        GlobalData data = GlobalData.getInstance();
        // Terminal.getInstance needs initialize to have run first. The amount is in cents, the
        // currency is fixed to usd, and the donor details travel as metadata.
        Terminal.getInstance().createPaymentIntent(amount, "usd", metadata, new Terminal.Callback<PaymentIntent>() {
            @Override
            public void onSuccess(PaymentIntent paymentIntent) {
                data.setPaymentIntent(paymentIntent);
                // Clears an earlier failure, so a retry that succeeds leaves no error behind.
                data.setPaymentIntentCreationFailed(null);
                // Before the donor chooses card payment, the intent is only stored in GlobalData.
                if (data.getSelectCardClicked()) {
                    activity.runOnUiThread(() -> {
                        Intent cc_payment = new Intent(activity, com.calribex.tap2pay_2.cc_payment.class);
                        // Turns cents into a dollar string: 2550 becomes 25.50, then 25.5. 3000
                        // becomes 30.00, then 3E+1 after stripping, which toPlainString prints as
                        // 30.
                        cc_payment.putExtra("amount", BigDecimal.valueOf(amount, 2).stripTrailingZeros().toPlainString());
                        cc_payment.putExtra("name", name);
                        cc_payment.putExtra("email", email);
                        cc_payment.putExtra("phone", phone);
                        activity.startActivity(cc_payment);
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The message is stored even when no dialog is shown.
                data.setPaymentIntentCreationFailed(e.getMessage());
                if (data.getSelectCardClicked()) {
                    // The dialog is not cancelable, so the donor must pick one of its two buttons.
                    // Try Again reruns create_intent with the same arguments.
                    activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                            .setMessage(e.getMessage())
                            .setCancelable(false)
                            .setPositiveButton("Try Again", (dialog, id) ->
                                    create_intent(activity, amount, name, email, phone))
                            .setNegativeButton("Go Back", (dialog, id) -> cc_payment.go_back(activity))
                            .create()
                            .show());
                }
            }
        });
    }
}
