/*
 * Shows one WebView whose page is chosen by the "type" extra: settings, selectCampaign, selectTeam
 * or keyedEntry, each building its URL from stored settings and intent extras. The page gets
 * JavaScript and a WebAppInterface bridge named "Android". onResume attaches this screen to the
 * shared static menu helper and checks the bottom-bar item that matches the type. It also installs
 * a back handler that closes an open settings menu, refuses to leave campaign selection while no
 * r_id is stored, and otherwise finishes the screen.
 */
package com.calribex.tap2pay_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationBarView;

import java.util.Objects;

public class webview extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    String user_id;
    String device_id;
    String device_name;
    /**
     * Set only in the selectCampaign and selectTeam branches. The keyed-entry branch declares a
     * local of the same name, so this field stays null there.
     */
    String r_id;
    /**
     * Static, so every webview instance shares it; onCreate and onResume reset it from the current
     * intent, and the back handler reads it.
     */
    static String type;
    String t_id;
    String url;
    Intent intent;
    String name;
    String email;
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);


        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        device_name = sharedPreferences.getString("device_name", "");


        intent = getIntent();

        type = getIntent().getStringExtra("type");
        if(Objects.equals(type, "settings")){

            url = "https://donations.example/terminals/settings.php?device_id="+device_id;
            if(intent.hasExtra("no_campaign") && intent.getStringExtra("no_campaign") != null){
                url  += "&no_campaign=1";
            }
        }
        else if(Objects.equals(type, "selectCampaign")){
            // user_id and r_id default to "0" when never stored; r_id here is read only by the
            // back handler.
            user_id = sharedPreferences.getString("user_id", "0");
            r_id = sharedPreferences.getString("r_id", "0");
            url = "https://donations.example/terminals/select_campaign.php?user_id="+user_id+"&device_id="+device_id+"&device_name="+device_name;
        }
        else if(Objects.equals(type, "selectTeam")){
            r_id = sharedPreferences.getString("r_id", "0");
            t_id = sharedPreferences.getString("team", "0");
             // The team id comes from the "team" preference, defaulting to "0".
             url = "https://donations.example/terminals/select_team.php?r_id="+r_id+"&t_id="+t_id+"&device_id="+device_id+"&device_name="+device_name;
        }
        else if(Objects.equals(type, "keyedEntry")){
            String amount = intent.getStringExtra("amount");
            String card_type = intent.getStringExtra("card_type");
            String r_id = sharedPreferences.getString("r_id", "0");
            String team = sharedPreferences.getString("team", "0");
            Log.e("Marlo", "r_id "+this.r_id);
            // Name
            if (intent.hasExtra("name")) {
                name = intent.getStringExtra("name");
            } else {
                name = "";
            }
            // email
            if (intent.hasExtra("email")) {
                email = intent.getStringExtra("email");
            } else {
                email = "";
            }
            // phone
            if (intent.hasExtra("phone")) {
                phone = intent.getStringExtra("phone");
            } else {
                phone = "";
            }
            // Only name, email and phone go through Uri.encode, so "A B" is sent as "A%20B". The
            // amount, r_id, team and card_type are appended unchanged.
            url = "https://donations.example/terminals/keyed_entry.php?id=" + r_id + "&amount=" + amount + "&name=" + Uri.encode(name) + "&email=" + Uri.encode(email) + "&phone=" + Uri.encode(phone) + "&team=" + team+"&card_type=" + card_type + "&tap2pay=1";
        }
        Log.e("Marlo", "URL "+url);
        ProgressBar spinner = findViewById(R.id.spinner);
        WebView webView = findViewById(R.id.webview);

        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this, spinner, webView), "Android");

    }
    @Override
    public void onResume(){
        super.onResume();
        Log.e("Marlo", "webview type "+type);

        // Runs on every resume, so the static menu helper always acts on the webview that resumed
        // last.
        menu.settings_menu_clicked = false;
        menu.activity = this;
        menu.navigationBarView = findViewById(R.id.bottom_navigation);
        menu.navigationBarView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menu_item) {
                return menu.bottom_nav(menu_item);
            }
        });
        // A new callback is added on each resume; the dispatcher tries the most recently added
        // enabled callback first, and each is tied to this activity's lifecycle.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Log.e("Marlo", "Backpress webview");
                if(menu.settings_menu_open != null && menu.settings_menu_open){
                    Log.e("Marlo", "Backpress close_menu");
                    menu.close_menu(webview.this);
                }else if(Objects.equals(type, "selectCampaign") && (Objects.equals(r_id, "0") || r_id == null)){
                    Log.e("Marlo", "Backpress alert");
                    new AlertDialog.Builder(webview.this)
                            .setTitle("Select a campaign")
                            .setMessage("You need to select a campaign to which donations will go")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            })
                            .create()
                            .show();
                }else{
                    // After this screen's onResume, menu.activity is this webview, so this closes
                    // it.
                    menu.activity.finish();

                }
                Log.e("Marlo", "Backpress 2");
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // The type is read again after menu.init() so that the checked bottom-bar item matches
        // this screen's own intent.
        menu.init();
        intent = getIntent();
        type = intent.getStringExtra("type");
        if(Objects.equals(type, "selectCampaign")) {
            Log.e("Marlo", "menu_cam");
            menu.navigationBarView.getMenu().findItem(R.id.campaign).setChecked(true);
        }
        else if(Objects.equals(type, "selectTeam")) {
            Log.e("Marlo", "menu_team");
            menu.navigationBarView.getMenu().findItem(R.id.teams).setChecked(true);
        }

    }
}
