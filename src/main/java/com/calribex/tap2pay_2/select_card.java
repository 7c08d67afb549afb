/*
 * Shows the amount to pay and lets the donor pick how to pay, forwarding the amount, name, email
 * and phone it receives as intent extras. Tapping the card area opens cc_payment if GlobalData
 * already holds a payment intent. Otherwise it records the click in GlobalData and, if intent
 * creation has failed, offers a retry. The other sections open the webview activity in keyed-entry
 * mode, each with its own card_type string. Each resume starts a timer that polls GlobalData until
 * a reader is connected, then calls create_intent; onPause cancels that timer.
 */
package com.calribex.tap2pay_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class select_card extends AppCompatActivity{
    /**
     * Decimal amount string from the "amount" extra; onCreate passes it to BigDecimal, so a
     * non-numeric value makes onCreate throw.
     */
    String amount;
    /**
     * Amount in minor units (amount times 100), which is what myTerminal.create_intent receives.
     */
    long long_amount;
    /**
     * onCreate sets each donor detail to "" when its extra is missing, so none is null when
     * forwarded.
     */
    String email;
    String phone;
    String name;
    /**
     * Both fields hold this same activity; myTerminal and the dialog lambdas take them as separate
     * parameters.
     */
    Activity activity;
    AppCompatActivity appCompatActivity;
    @SuppressLint("CutPasteId")
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_card);
        activity = this;
        appCompatActivity = this;
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");

        // The extra must be present and non-null; an extra stored with a null value also falls
        // back to "".
        if (intent.hasExtra("name") && intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name");
        } else {
            name = "";
        }
        // email
        if (intent.hasExtra("email") && intent.getStringExtra("email") != null) {
            email = intent.getStringExtra("email");
        } else {
            email = "";
        }
        // phone
        if (intent.hasExtra("phone") && intent.getStringExtra("phone") != null) {
            phone = intent.getStringExtra("phone");
        } else {
            phone = "";
        }

        TextView amount_view = findViewById(R.id.amount);
        RelativeLayout select_card_el = findViewById(R.id.select_card);

        RelativeLayout ojc_section = findViewById(R.id.ojc_section);
        RelativeLayout pledger_section = findViewById(R.id.pledger_section);
        RelativeLayout matbia_section = findViewById(R.id.matbia_section);
        RelativeLayout donors_fund_section = findViewById(R.id.donors_fund_section);

        TextView go_back_view = findViewById(R.id.go_bak);

        LinearLayout keyed_entry_layout = findViewById(R.id.keyed_entry);
        ProgressBar payment_intent_progress = findViewById(R.id.payment_intent_progress);
        ImageView card_img = findViewById(R.id.card_img);

        amount_view.setText(MainActivity.format_number(amount));
        // Example: "12.345" becomes 1234.5 after multiplying, and longValue drops the fraction,
        // giving 1234.
        long_amount = new BigDecimal(amount).multiply(new BigDecimal("100")).longValue();
        Log.e("Marlo amount:", String.valueOf(long_amount));
        // Puts the card area in its idle state; the click handler below dims it and shows the
        // progress bar while it waits for an intent.
        select_card_el.setAlpha(1f);
        payment_intent_progress.setVisibility(View.GONE);
        select_card_el.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                select_card_el.setAlpha(0.5f);
                payment_intent_progress.setVisibility(View.VISIBLE);
                card_img.setVisibility(View.INVISIBLE);
                // An existing payment intent means the card can be charged at once, so the donor
                // details go straight to cc_payment.
                if(GlobalData.getInstance().getPaymentIntent() != null){
                    Intent cc_payment = new Intent(select_card.this, com.calribex.tap2pay_2.cc_payment.class);
                    cc_payment.putExtra("amount", amount);
                    cc_payment.putExtra("name", name);
                    cc_payment.putExtra("email", email);
                    cc_payment.putExtra("phone", phone);
                    startActivity(cc_payment);
                }else{
                    // With no intent yet, the progress bar stays visible; if no failure was
                    // recorded either, nothing more happens on this click.
                    GlobalData.getInstance().setSelectCardClicked(true);
                    // The stored failure value becomes the dialog text; setCancelable(false) means
                    // only the two buttons can close the dialog.
                    if(GlobalData.getInstance().getPaymentIntentCreationFailed() != null){
                        Log.e("Marlo", "Showing Alert");
                        new AlertDialog.Builder(select_card.this)
                                .setMessage(GlobalData.getInstance().getPaymentIntentCreationFailed())
                                .setCancelable(false)
                                .setPositiveButton("Try Again", (dialog, id) -> {
                                    // Retries creation with the same minor-unit amount and donor
                                    // details.
                                    myTerminal.getInstance().create_intent(activity, long_amount, name, email, phone);
                                })
                                .setNegativeButton("Go Back", (dialog, id) -> {
                                    // cc_payment here is the activity class, not a local variable,
                                    // so this calls its static go_back.
                                    cc_payment.go_back(activity);
                                })
                                .create()
                                .show();
                    }
                }
            }
        });

        // Each section opens keyed entry and passes only its own card_type string.
        ojc_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2keyed_entry("OJC");
            }
        });
        pledger_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2keyed_entry("pledger");
            }
        });
        matbia_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2keyed_entry("matbia");
            }
        });
        donors_fund_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2keyed_entry("donors_fund");
            }
        });

        keyed_entry_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2keyed_entry("stripe");
            }
        });

        // go back
        go_back_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent goto_intent;
                // ask_donor_info defaults to "0" when unset. "0" returns to MainActivity with no
                // extras; any other value opens donor_info with the donor details.
                SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
                String ask_donor_info = sharedPreferences.getString("ask_donor_info", "0");


                if(ask_donor_info.equals("0")){
                    goto_intent = new Intent(select_card.this, MainActivity.class);
                }else{
                    goto_intent = new Intent(select_card.this, donor_info.class);
                    goto_intent.putExtra("amount", amount);
                    goto_intent.putExtra("name", name);
                    goto_intent.putExtra("email", email);
                    goto_intent.putExtra("phone", phone);
                }

                startActivity(goto_intent);
            }
        });

        // Points the shared static menu helper at this activity and its bottom bar before
        // settings_menu() is called and the back callback is registered.
        menu.settings_menu_clicked = false;
        menu.activity = this;
        menu.navigationBarView = findViewById(R.id.bottom_navigation);
        menu.navigationBarView.setOnItemSelectedListener(item -> menu.bottom_nav(item));
        menu.settings_menu();
        getOnBackPressedDispatcher().addCallback(this, menu.backPressedCallback);

    }
    /**
     * Sets type "keyedEntry", which makes webview.onCreate build its keyed-entry URL from the
     * amount, donor and card_type extras.
     */
    public void go2keyed_entry(String type) {
        Intent keyed_intent = new Intent(this, webview.class);
        keyed_intent.putExtra("amount", amount);
        keyed_intent.putExtra("name", name);
        keyed_intent.putExtra("email", email);
        keyed_intent.putExtra("phone", phone);
        keyed_intent.putExtra("card_type", type);
        keyed_intent.putExtra("type", "keyedEntry");
        startActivity(keyed_intent);
    }
    /**
     * Assigned in create_intent, but all terminal calls here go through myTerminal.getInstance().
     */
    private myTerminal my_terminal;
    /**
     * Timer from the most recent onResume, kept so onPause can cancel it.
     */
    private Timer last_timer;
    /**
     * Called from the timer thread. Each failed check only logs, and the timer is cancelled right
     * after this returns, so no intent is made until the next resume.
     */
    public void create_intent(){
        my_terminal = new myTerminal(appCompatActivity, activity);
        Log.e("Marlo:", "onResume");
        // Checks in order: NFC is on, fine location permission is granted, then GPS is on; only
        // then is the terminal initialized and the intent created.
        if(myTerminal.verifyNFCEnabled(this)) {
            if (myTerminal.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, activity)) {
                if (myTerminal.verifyGpsEnabled()) {
                    Log.e("Marlo:", "Initialize");
                    myTerminal.getInstance().initialize(this);
                    myTerminal.getInstance().create_intent(this, long_amount, name, email, phone);
                } else {
                    Log.e("Marlo:", "GPS Disabled");
                }
            } else {
                Log.e("Marlo:", "Location Not granted");
            }
        }else{
            Log.e("Marlo:", "NFC Diabled");
        }
    }
    @SuppressLint("QueryPermissionsNeeded")
    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new timer that polls every 150 ms from time 0. run executes on the
        // timer's own thread, not the UI thread. The timer is cancelled after a connected reader
        // has been seen and create_intent has run, or when the screen pauses.
        Timer intentTimer = new Timer();
        last_timer = intentTimer;
        intentTimer.scheduleAtFixedRate(new TimerTask(){
            @Override
            public void run() {
                if(GlobalData.getInstance().getConnected2reader()){
                    create_intent();
                    // Cancelling from inside run stops later polls; the current run still
                    // finishes.
                    intentTimer.cancel();
                }
            }
        }, 0, 150);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Timer.cancel has no effect on a timer that is already cancelled, so this is harmless
        // after the task has stopped itself.
        last_timer.cancel();
    }

}
