/*
 * Drives one card payment over shared GlobalData state and the Terminal singleton. onCreate reads
 * the amount and email extras, shows the loading screen, sends back presses to go_back and calls
 * collect. collect marks collection as started and asks Terminal to collect a payment method for
 * GlobalData's intent. Success leads to confirmation, and a confirmed payment clears GlobalData
 * before the success screen. Either failure clears the started flag and shows a dialog that
 * retries collect or calls go_back.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calribex.tap2pay_2.databinding.LoadingBinding;
import com.calribex.tap2pay_2.databinding.PaymentSuccessBinding;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.models.PaymentIntent;

/**
 * Card payment for GlobalData's payment intent: waits for the donor's card on the phone's reader,
 * confirms the payment and shows the success screen, or a dialog to try again or go back.
 */
public class cc_payment extends AppCompatActivity {
    /**
     * Set on every onCreate, so it holds the latest instance; getInstance returns null until one
     * has been created.
     */
    private static cc_payment instance;
    String amount, email;
    LoadingBinding loading;

    public static cc_payment getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        email = intent.getStringExtra("email");
        loading = LoadingBinding.inflate(getLayoutInflater());
        setContentView(loading.getRoot());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Sent to go_back rather than finishing, so a running collection is cancelled and
                // GlobalData is cleared first.
                go_back(cc_payment.this);
            }
        });
        collect();
    }

    void collect() {
        loading.loadingStatus.setText("Hold the card near the phone");
        loading.spinner.setVisibility(View.VISIBLE);
        // Set before the call so that go_back, if pressed while the card is awaited, cancels the
        // collection.
        GlobalData.getInstance().setPaymentCollectionStarted(true);
        Terminal.getInstance().collectPaymentMethod(GlobalData.getInstance().getPaymentIntent(),
                new Terminal.Callback<PaymentIntent>() {
                    @Override
                    public void onSuccess(PaymentIntent paymentIntent) {
                        runOnUiThread(() -> loading.loadingStatus.setText("Processing the payment"));
                        // Confirms the intent that collection returned, not the one still held in
                        // GlobalData.
                        Terminal.getInstance().confirmPaymentIntent(paymentIntent, new Terminal.Callback<PaymentIntent>() {
                            @Override
                            public void onSuccess(PaymentIntent result) {
                                runOnUiThread(() -> {
                                    // GlobalData is cleared before the success screen, so a later
                                    // donation starts without the old intent.
                                    clear();
                                    show_success(cc_payment.this, amount, email);
                                });
                            }

                            @Override
                            public void onFailure(Exception e) {
                                failed(e);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        failed(e);
                    }
                });
    }

    private void failed(Exception e) {
        GlobalData.getInstance().setPaymentCollectionStarted(false);
        // The dialog cannot be dismissed without a choice. Try Again calls collect with the same
        // GlobalData intent, which a failure does not clear. Go Back finds the started flag
        // already false, so it skips cancelling.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setMessage(e.getMessage())
                .setCancelable(false)
                .setPositiveButton("Try Again", (dialog, id) -> collect())
                .setNegativeButton("Go Back", (dialog, id) -> go_back(this))
                .create()
                .show());
    }

    /** The success screen, also nfc_tag's: the amount, the receipt line when an email was given. */
    static void show_success(AppCompatActivity activity, String amount, String email) {
        PaymentSuccessBinding success = PaymentSuccessBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(success.getRoot());
        success.amount.setText(MainActivity.format_number(amount));
        // A null or empty email hides the receipt line.
        success.emailSent.setVisibility(email == null || email.isEmpty() ? View.GONE : View.VISIBLE);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are finished.
        success.go2home.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
    }

    /** Ends the payment intent's state, so the next donation gets a new one. */
    private static void clear() {
        GlobalData data = GlobalData.getInstance();
        data.setPaymentIntent(null);
        data.setPaymentCollectionStarted(false);
        data.setSelectCardClicked(false);
        data.setPaymentIntentCreationFailed(null);
    }

    public static void go_back(Activity activity) {
        // Cancels only while the flag is set; after failed has reset it, go_back just clears state
        // and navigates.
        if (GlobalData.getInstance().getPaymentCollectionStarted()) {
            Terminal.getInstance().cancelCollectPaymentMethod();
        }
        clear();
        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
