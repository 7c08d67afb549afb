/*
 * Bridge that the WebView page calls from JavaScript. These methods run on the WebView's own
 * background thread, so every view change is posted with runOnUiThread. get_message is a single
 * command channel: its key picks between showing or hiding a loading bar, opening another screen,
 * resetting the sign-in values in the "settings" preferences, or otherwise storing the key and
 * value pair there. The other methods reveal the page once it is loaded, return to MainActivity
 * after a payment, or show an error toast.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Objects;

public class WebAppInterface {

    Activity mContext;

    private ProgressBar mSpinner;
    private WebView mWebView;

    /**
     * The activity serves as Context for preferences and intents and as the place where views are
     * looked up; spinner and webview are null-checked before use.
     */
    WebAppInterface(Activity c, ProgressBar spinner, WebView webview) {
        this.mSpinner = spinner;
        this.mWebView = webview;
        this.mContext = c;
    }

    @JavascriptInterface
    public void get_message(String update_key, String update_val, int notify) {

        if (notify == 1) {
            Log.e("notify", "yes");
            Toast.makeText(this.mContext, "Settings Saved", Toast.LENGTH_SHORT).show();
        }
        else
            Log.e("notify", "no");

        Log.e("Debug update:", "key: "+update_key+". val: "+update_val);

        // Looked up in whichever layout the host activity shows, so it may be null when that
        // layout lacks it.
        ProgressBar linear_loading = mContext.findViewById(R.id.linear_loading);


        // For example, a "loading" key only shows the bar and returns before any haptic feedback
        // or preference write; every other key hides the bar first.
        if(Objects.equals(update_key, "loading")) {
            if(linear_loading != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linear_loading.setVisibility(View.VISIBLE);
                    }
                });
            }
            return;
        } else {
            if(linear_loading != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linear_loading.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        // "stop_loading" only hides the bar.
        if(Objects.equals(update_key, "stop_loading"))
            return;

        // The window's own view, which is there even when no view has focus, on the UI thread
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                }
            });
        }

        SharedPreferences sharedPref = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // The reserved keys below are never stored as preferences; only the final branch writes
        // the pair. For instance, get_message("ask_donor_info", "1", 1) shows the toast, hides the
        // bar, gives feedback and stores "1".
        if(Objects.equals(update_key, "back2home")) {
            Intent i = new Intent(this.mContext, MainActivity.class);
            this.mContext.startActivity(i);

        } else if(Objects.equals(update_key, "select_campaign")) {
            Intent i = new Intent(this.mContext, SelectCampaign.class);
            this.mContext.startActivity(i);

        } else if(Objects.equals(update_key, "login")) {
            // "0" is the signed-out value that SelectCampaign also reads as no user and no
            // campaign; commit writes synchronously, so the reset is saved before the next screen
            // starts.
            editor.putString("r_id", "0");
            editor.putString("user_id", "0");
            editor.putString("team", "0");
            editor.commit();

            Intent i = new Intent(this.mContext, login.class);
            i.putExtra("select_login_type", "1"); //show login options menu
            this.mContext.startActivity(i);

        } else if(Objects.equals(update_key, "logout")) {
            // Read before the reset below overwrites it with "0", so the choice of next screen
            // uses the old value.
            String google_login = sharedPref.getString("google_login", "0");
            editor.putString("r_id", "0");
            editor.putString("user_id", "0");
            editor.putString("team", "0");
            editor.putString("google_login", "0");
            editor.apply();
            editor.commit();
            Intent i;
            if(google_login.equals("1")) {
                i = new Intent(this.mContext, FirebaseUIActivity.class);
                i.putExtra("logout", "1");
            } else {
                i = new Intent(this.mContext, MainActivity.class);
            }
            this.mContext.startActivity(i);

        } else {
            editor.putString(update_key, update_val);
            editor.apply();
            editor.commit();

            String test = sharedPref.getString("ask_donor_info", "Hello");
            Log.e("Debug sharedPreferences:", test);
        }

        // Runs after the final branch has already stored the new user_id, so MainActivity starts
        // with it saved.
        if(Objects.equals(update_key, "user_id")) {
            Intent i = new Intent(this.mContext, MainActivity.class);
            this.mContext.startActivity(i);
        }
    }

    /**
     * Called by the page once it has loaded; GONE removes the spinner from layout, while the
     * WebView is made visible.
     */
    @JavascriptInterface
    public void stop_spinner() {
        Log.e("Debug:", "stop_spinner");
        if(mSpinner != null) {
            Log.e("Debug:", "mSpinner GONE");
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSpinner.setVisibility(View.GONE);
                }
            });
        }

        if(mWebView != null) {
            Log.e("Debug:", "mWebView VISIBLE");
            mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    /**
     * Starts MainActivity without finishing the current activity.
     */
    @JavascriptInterface
    public void payment_success() {
        Intent intent = new Intent(this.mContext, MainActivity.class);
        this.mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void login_error() {
        Toast.makeText(this.mContext, "Something went wrong with your request", Toast.LENGTH_SHORT).show();

    }
}
