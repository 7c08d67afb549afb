/*
 * Opens the terminal settings page for this device's stored device_id in a WebView, with
 * JavaScript enabled and a WebAppInterface exposed to the page. A non-null "no_campaign" extra
 * adds no_campaign=1 to the query.
 */
package com.calribex.tap2pay_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class settings_webview extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Defaults to "" when never stored, which leaves the device_id query value empty.
        String device_id = sharedPreferences.getString("device_id", "");

        String url = "https://donations.example/terminals/settings.php?device_id="+device_id;
        Intent intent = getIntent();
        if(intent.hasExtra("no_campaign") && intent.getStringExtra("no_campaign") != null){
            url  += "&no_campaign=1";
        }

        ProgressBar spinner = findViewById(R.id.spinner);
        WebView webView = findViewById(R.id.webview);

        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the name "Android".
        webView.addJavascriptInterface(new WebAppInterface(this, spinner, webView), "Android");
    }
}
