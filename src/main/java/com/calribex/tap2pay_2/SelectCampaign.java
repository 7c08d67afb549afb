/*
 * Shows a web page for choosing the campaign that donations go to, inside a WebView, passing the
 * stored user and device identifiers from the "settings" preferences as query parameters. The page
 * talks back through a WebAppInterface exposed to its JavaScript as "Android", which writes the
 * choice into those same preferences and moves on to another screen. While no campaign is stored,
 * the back button only shows a dialog and does not leave the screen.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class SelectCampaign extends AppCompatActivity {

  String user_id;
  String device_id;
  String device_name;
  String r_id;
  private Activity activity;
  SharedPreferences sharedPreferences;
  String[] campaigns;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "0");
        device_id = sharedPreferences.getString("device_id", "");
        device_name = sharedPreferences.getString("device_name", "");
        // The default of "0" for user_id and r_id marks no signed-in user and no chosen campaign;
        // the back-button check below relies on the r_id default.
        r_id = sharedPreferences.getString("r_id", "0");


        // Device id and name go through Uri.encode so that spaces or "&" in them cannot split the
        // query string; user_id is appended unencoded.
        String url = "https://donations.example/terminals/select_campaign.php?user_id="+user_id+"&device_id="+Uri.encode(device_id)+"&device_name="+Uri.encode(device_name);

        Log.e("url", url);

        ProgressBar mSpinner = findViewById(R.id.spinner);
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        // The spinner and WebView are handed over so that the page can call stop_spinner to hide
        // the spinner and show itself once it is ready.
        webView.addJavascriptInterface(new WebAppInterface(this, mSpinner, webView), "Android");

        // Handling the press here consumes it, so the activity is never finished; the dialog's OK
        // button only closes the dialog.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event

                new AlertDialog.Builder(SelectCampaign.this)
                        .setTitle("Select a campaign")
                        .setMessage("You need to select a campaign to which donations will go")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
        };


        // Without a selected campaign, back is blocked until one is chosen
        if(Objects.equals(r_id, "0") || r_id == null) {
            // Registering with this activity as lifecycle owner ties the callback to the activity,
            // so it is dropped when the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, callback);
        }
    }
}
