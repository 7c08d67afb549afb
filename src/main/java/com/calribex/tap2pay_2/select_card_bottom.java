/*
 * Provides the card-selection flow of select_card as static helpers that wire up views in a host
 * activity's layout, instead of running as a screen of its own. init stores the amount and donor
 * details in static fields and binds the card area, payment sections and buttons. It also starts a
 * 100 ms timer that calls create_intent once GlobalData reports a connected reader.
 * go2keyed_entry, go2nfc and create_intent read those static fields, so init must run before any
 * of them. The close and go-back buttons hand control to menu's card-selection and donor-info
 * panels.
 */
package com.calribex.tap2pay_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class select_card_bottom{
    /**
     * Static state shared by all helpers; each init overwrites it, so the helpers send the latest
     * caller's values.
     */
    static String g_amount;
    static long long_amount;
    static String g_email;
    static String g_phone;
    static String g_name;

    private static myTerminal my_terminal;
    /**
     * Timer from the latest init; the next init cancels it before starting a new one.
     */
    private static Timer last_timer;

    /**
     * webview.onCreate builds its keyed-entry URL from these extras; card_type selects the payment
     * kind.
     */
    public static void go2keyed_entry(String type, Activity activity) {
        Intent keyed_intent = new Intent(activity, webview.class);
        keyed_intent.putExtra("amount", g_amount);
        keyed_intent.putExtra("name", g_name);
        keyed_intent.putExtra("email", g_email);
        keyed_intent.putExtra("phone", g_phone);
        keyed_intent.putExtra("card_type", type);
        keyed_intent.putExtra("type", "keyedEntry");
        activity.startActivity(keyed_intent);
    }

    /**
     * Opens nfc_tag with the donor details and card_type; unlike keyed entry, it sets no "type"
     * extra.
     */
    public static void go2nfc(String type, Activity activity) {
        Intent nfc_intent = new Intent(activity, nfc_tag.class);
        nfc_intent.putExtra("amount", g_amount);
        nfc_intent.putExtra("name", g_name);
        nfc_intent.putExtra("email", g_email);
        nfc_intent.putExtra("phone", g_phone);
        nfc_intent.putExtra("card_type", type);
        activity.startActivity(nfc_intent);
    }
    /**
     * Runs on the timer thread. A failed NFC, permission or GPS check only logs, and the caller
     * cancels its timer anyway, so no intent is made until init runs again.
     */
    public static void create_intent(AppCompatActivity appCompatActivity, Activity activity){
        my_terminal = new myTerminal(appCompatActivity, activity);
        Log.e("Marlo:", "create_intent");
        if(myTerminal.verifyNFCEnabled(activity)) {
            if (myTerminal.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, activity)) {
                if (myTerminal.verifyGpsEnabled()) {
                    Log.e("Marlo:", "Initialize");
                    myTerminal.getInstance().initialize(activity);
                    myTerminal.getInstance().create_intent(activity, long_amount, g_name, g_email, g_phone);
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

    /**
     * The host's layout must already contain every view id looked up here; a missing view makes
     * the setOnClickListener calls throw.
     */
    public static void init(AppCompatActivity appCompatActivity, Activity activity, String amount, String name, String email, String phone) {
        g_amount = amount;
        g_name = name;
        g_email = email;
        g_phone = phone;

        LinearLayout select_card_el = activity.findViewById(R.id.select_cc);

        LinearLayout ojc_section = activity.findViewById(R.id.ojc_section);
        LinearLayout pledger_section = activity.findViewById(R.id.pledger_section);
        LinearLayout matbia_section = activity.findViewById(R.id.matbia_section);
        LinearLayout donors_fund_section = activity.findViewById(R.id.donors_fund_section);

        TextView go_back_view = activity.findViewById(R.id.go_bak);

        LinearLayout keyed_entry_layout = activity.findViewById(R.id.keyed_entry);
        ProgressBar payment_intent_progress = activity.findViewById(R.id.payment_intent_progress);
        ImageView card_img = activity.findViewById(R.id.card_img);

        // Example: "5.5" becomes 550; any fraction of a cent is dropped by longValue.
        long_amount = new BigDecimal(amount).multiply(new BigDecimal("100")).longValue();
        Log.e("Marlo amount:", String.valueOf(long_amount));
        select_card_el.setAlpha(1f);
        payment_intent_progress.setVisibility(View.GONE);
        select_card_el.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                select_card_el.setAlpha(0.5f);
                payment_intent_progress.setVisibility(View.VISIBLE);
                // The card image is made GONE here (INVISIBLE in select_card), so it gives up its
                // layout space while the spinner shows.
                card_img.setVisibility(View.GONE);
                // The listener forwards init's parameters rather than the static fields; calling
                // init again replaces the listener with one that holds the new values.
                if (GlobalData.getInstance().getPaymentIntent() != null) {
                    Intent cc_payment = new Intent(activity, com.calribex.tap2pay_2.cc_payment.class);
                    cc_payment.putExtra("amount", amount);
                    cc_payment.putExtra("name", name);
                    cc_payment.putExtra("email", email);
                    cc_payment.putExtra("phone", phone);
                    activity.startActivity(cc_payment);
                } else {
                    GlobalData.getInstance().setSelectCardClicked(true);
                    if (GlobalData.getInstance().getPaymentIntentCreationFailed() != null) {
                        Log.e("Marlo", "Showing Alert");
                        new AlertDialog.Builder(activity)
                                .setMessage(GlobalData.getInstance().getPaymentIntentCreationFailed())
                                .setCancelable(false)
                                .setPositiveButton("Try Again", (dialog, id) -> {
                                    // long_amount is the static field, read when the button is
                                    // pressed, so it holds the amount from the latest init.
                                    myTerminal.getInstance().create_intent(activity, long_amount, name, email, phone);
                                })
                                .setNegativeButton("Go Back", (dialog, id) -> {
                                    // cc_payment is the activity class here, so this is its static
                                    // go_back.
                                    cc_payment.go_back(activity);
                                })
                                .create()
                                .show();
                    }
                }
            }
        });

        // The first three sections go to the NFC screen; donors_fund and the keyed-entry row go to
        // webview keyed entry.
        ojc_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2nfc("ojc",activity);
            }
        });
        pledger_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2nfc("pledger", activity);
            }
        });
        matbia_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2nfc("matbia", activity);
            }
        });
        donors_fund_section.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2keyed_entry("donors_fund", activity);
            }
        });

        keyed_entry_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                go2keyed_entry("stripe", activity);
            }
        });

        // Poll until the reader is connected, then create the payment intent; the timer of an
        // earlier init is stopped, so one timer polls at a time
        Timer intentTimer = new Timer();
        if (last_timer != null) {
            last_timer.cancel();
        }
        last_timer = intentTimer;
        // Runs on the timer thread every 100 ms and stops after the first poll that sees a
        // connected reader.
        TimerTask task = new TimerTask() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void run() {
                if(GlobalData.getInstance().getConnected2reader()){
                    create_intent(appCompatActivity, activity);
                    // Cancel the timer after the event handler has run
                    intentTimer.cancel();
                }

            }
        };
        // schedule uses fixed delay, so each poll is timed from the start of the previous one and
        // late runs are not made up in a burst.
        intentTimer.schedule(task, 0, 100);

        // donor_info_open is a Boolean that may be null, so it is checked for null before being
        // unboxed.
        TextView close_btn = activity.findViewById(R.id.close_select_card);
        close_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menu.close_card_selection_menu(activity);
                if(menu.donor_info_open != null && menu.donor_info_open){
                    menu.close_donor_info_menu(activity);
                }
            }
        });
        // Reverts the spinner and card image that the card click changed, then reopens donor info
        // unless menu reports it already open.
        TextView go_back_select_card = activity.findViewById(R.id.select_card_go_back);
        go_back_select_card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menu.close_card_selection_menu(activity);
                activity.findViewById(R.id.payment_intent_progress).setVisibility(View.GONE);
                activity.findViewById(R.id.card_img).setVisibility(View.VISIBLE);
                if(menu.donor_info_open == null || !menu.donor_info_open){
                    menu.open_donor_info_menu();
                }
            }
        });
    }
}
