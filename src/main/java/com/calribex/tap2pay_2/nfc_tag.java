/*
 * Charges a donor's card by its NFC tag. The screen shows the amount and card type, waits in
 * reader mode for a tag, reads the tag's text or id, and sends it with the donor's details to a
 * web service. Reader mode is on from onResume to onPause, so tags are taken only while the screen
 * is in front. on_tag does the request on a new thread and returns to the UI thread for every view
 * change; the charging flag keeps one charge in flight at a time. A success reply goes to
 * cc_payment.show_success, anything else to the error state.
 */
package com.calribex.tap2pay_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calribex.tap2pay_2.databinding.NfcTagBinding;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Charity card payment: waits for the card's NFC tag and charges it through the web service for
 * the amount, with the donor's details.
 */
public class nfc_tag extends AppCompatActivity {
    NfcTagBinding binding;
    /**
     * Copied from the starting intent in onCreate and reused for the request and for the
     * keyed-entry hand-off.
     */
    String amount, name, email, phone, card_type;
    /**
     * True while a charge is in flight; on_tag checks it to ignore further taps.
     */
    boolean charging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcTagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        name = intent.getStringExtra("name");
        email = intent.getStringExtra("email");
        phone = intent.getStringExtra("phone");
        card_type = intent.getStringExtra("card_type");
        binding.amount.setText(MainActivity.format_number(amount));
        // card_type must be present, or this throws. "ojc" is shown in capitals and any other
        // value is capitalized, so "gift" becomes "Gift".
        binding.cardText.setText(card_type.equals("ojc") ? "OJC"
                : card_type.substring(0, 1).toUpperCase() + card_type.substring(1));
        show("waiting");
        // Going back to waiting also clears charging, so the next tap is accepted.
        binding.closeError.setOnClickListener(v -> show("waiting"));
        binding.goBak.setOnClickListener(v -> finish());
        binding.keyedEntry.setOnClickListener(v -> {
            Intent keyed_intent = new Intent(this, webview.class);
            keyed_intent.putExtra("amount", amount);
            keyed_intent.putExtra("name", name);
            keyed_intent.putExtra("email", email);
            keyed_intent.putExtra("phone", phone);
            keyed_intent.putExtra("card_type", card_type);
            keyed_intent.putExtra("type", "keyedEntry");
            startActivity(keyed_intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // Reader mode can only be enabled while the activity is resumed. The flags take all
            // four tag technologies, and the null extras leave default options.
            nfcAdapter.enableReaderMode(this, this::on_tag, NfcAdapter.FLAG_READER_NFC_A
                    | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(this);
        }
    }

    /** waiting for a card, charging it, or error. */
    private void show(String state) {
        boolean waiting = state.equals("waiting");
        boolean error = state.equals("error");
        // Any state other than charging clears the flag, which lets on_tag accept a new tag after
        // an error is closed.
        charging = state.equals("charging");
        binding.nfcWrap.setVisibility(error ? View.GONE : View.VISIBLE);
        binding.nfcImg.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.nfcSpinner.setVisibility(charging ? View.VISIBLE : View.GONE);
        binding.nfcProgress.setText(waiting ? "Hold the card near the phone" : "Charging the card");
        binding.nfcError.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.nfcErrorTxt.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.closeError.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    /** The tag's NDEF text, else its id in hex. */
    static String read_tag(Tag tag) {
        Ndef ndef = Ndef.get(tag);
        // The cached message is the one read at discovery, with no new I/O; when there is none,
        // the code falls through to the id.
        NdefMessage message = ndef == null ? null : ndef.getCachedNdefMessage();
        if (message != null) {
            for (NdefRecord record : message.getRecords()) {
                // Only the first well-known text record is read; other records are skipped.
                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                    byte[] payload = record.getPayload();
                    // The status byte's bit 7 picks UTF-16 over UTF-8, and its low six bits give
                    // the length of the language code to skip. With status 0x02 the text starts at
                    // offset 3.
                    int lang = payload[0] & 0x3F;
                    return new String(payload, 1 + lang, payload.length - 1 - lang,
                            (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16);
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : tag.getId()) {
            // Two upper-case hex digits per byte: an id of {1, -85} gives "01AB".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private void on_tag(Tag tag) {
        // Callbacks come off the UI thread, so this flag, not the view state, drops taps while a
        // charge runs.
        if (charging) {
            return;
        }
        // Set here before show runs on the UI thread, so a second tap in between is already turned
        // away.
        charging = true;
        String card = read_tag(tag);
        runOnUiThread(() -> show("charging"));
        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // amount and card_type go in as they are, while the tag and the donor details are
        // URL-encoded. r_id and team default to "0".
        String url = "https://donations.example/terminals/nfc_tag.php?r_id=" + sharedPreferences.getString("r_id", "0")
                + "&team=" + sharedPreferences.getString("team", "0") + "&amount=" + amount + "&card_type=" + card_type
                + "&tag=" + encode(card) + "&name=" + encode(name) + "&email=" + encode(email) + "&phone=" + encode(phone);
        // Network I/O may not run on the UI thread.
        new Thread(() -> {
            String error_mes = "Something went wrong. Please try again";
            try {
                JSONObject json;
                try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
                    // The \A delimiter matches only the start of input, so next returns the whole
                    // body as one token.
                    json = new JSONObject(scanner.useDelimiter("\\A").next());
                }
                Log.e("Marlo", String.valueOf(json));
                // optBoolean gives false for a missing key, so any reply without success true is
                // treated as an error.
                if (json.optBoolean("success")) {
                    runOnUiThread(() -> cc_payment.show_success(this, amount, email));
                    return;
                }
                String error = json.optString("error");
                if (error.contains("u_mes")) {
                    // Shows the part after the first u_mes marker: "x u_mes Declined" gives "
                    // Declined". With limit -1, a marker at the very end gives an empty message
                    // instead of an exception.
                    error_mes = error.split("u_mes", -1)[1];
                }
            } catch (IOException | JSONException e) {
                Log.e("Marlo", String.valueOf(e));
            }
            // The lambda needs an effectively final copy because error_mes is reassigned.
            String finalError_mes = error_mes;
            runOnUiThread(() -> {
                binding.nfcErrorTxt.setText(finalError_mes);
                show("error");
            });
        }).start();
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value. UTF-8 is always supported, so the catch is not reached.
            return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8.toString());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
