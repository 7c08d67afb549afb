/*
 * Signs the device's user in. It either shows a chooser between Google sign-in, email sign-in and
 * campaign selection, or shows an email and password form that is checked against a remote login
 * endpoint. Which screen appears depends only on whether the launching intent carries a non-null
 * select_login_type extra. The form path runs the network call on a background thread. It then
 * returns to the UI thread to store the returned user and campaign values in the settings
 * preferences and move on, or to show an error dialog. Both screens then wire up the bottom
 * navigation and back handling through static fields of menu.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationBarView;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads device_id and device_name from preferences once in onCreate; the submit handler and its
 * worker thread later read them from these fields.
 */
public class login extends AppCompatActivity {

    String device_id;
    SharedPreferences sharedPreferences;
    /**
     * Starts empty but is overwritten in onCreate, with the stored value or "0", before any submit
     * can run.
     */
    String device_name = "";
        /**
         * Builds an ACTION_CALL intent for a fixed tel: URI, which places the call directly rather
         * than opening the dialer. The CALL_PHONE permission must be granted, or startActivity
         * throws SecurityException.
         */
        public void call_support() {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "5550100199"));
            startActivity(intent);
        }

    /**
     * Chooses the layout from the intent and attaches the matching click handlers. It then
     * connects the bottom navigation, which must exist in both layouts.
     */
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
            // Both values fall back to the string "0" when the key is missing. device_id goes into
            // the URL as stored, while device_name is URL-encoded on submit.
            device_id = sharedPreferences
                    .getString("device_id", "0");
            device_name = sharedPreferences
                    .getString("device_name", "0");

            // A non-null extra of any value selects the chooser; when the extra is absent or null,
            // the email form below is shown instead.
            if(intent.hasExtra("select_login_type") && intent.getStringExtra("select_login_type") != null){
                // Let the user choose between Google login, email login or picking a campaign
                setContentView(R.layout.pre_login);
                LinearLayout login_with_google = findViewById(R.id.login_with_google);
                LinearLayout login_with_email = findViewById(R.id.login_with_email);
                LinearLayout select_campaign = findViewById(R.id.select_campaign);

                login_with_google.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // The CONFIRM haptic constant exists only from API 30, hence the version
                        // check; older devices get no feedback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { view.performHapticFeedback(HapticFeedbackConstants.CONFIRM); }
                        Intent i = new Intent (login.this, FirebaseUIActivity.class);
                        startActivity(i);
                    }
                });

                login_with_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { view.performHapticFeedback(HapticFeedbackConstants.CONFIRM); }
                        // Relaunches this same activity without the select_login_type extra, so
                        // the new instance takes the else branch and shows the email and password
                        // form.
                        Intent i = new Intent (login.this, login.class);
                        startActivity(i);
                    }
                });

                select_campaign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { view.performHapticFeedback(HapticFeedbackConstants.CONFIRM); }
                        Intent i = new Intent (login.this, webview.class);
                        // The type extra selects the page webview opens; the same value is used
                        // after a login that returns an r_id of "0".
                        i.putExtra("type", "selectCampaign");
                        startActivity(i);
                    }
                });

            }else {
                setContentView(R.layout.login);

                Button submit = findViewById(R.id.submit);
                EditText email = findViewById(R.id.email);
                EditText password = findViewById(R.id.password);
                // Captured so the anonymous listeners and runnables can reach the activity for
                // runOnUiThread and dialogs, where this would mean the inner class.
                Activity activity = this;
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                        }

                        // Shown before the worker thread starts, so the user sees progress while
                        // the request runs.
                        ProgressBar loading = findViewById(R.id.loading);
                        loading.setVisibility(View.VISIBLE);
                        String email_str = email.getText().toString();
                        String pass_str = password.getText().toString();
                        String encoded_password = "";
                        String encoded_email = "";
                        String encoded_device_name = "";


                        try {
                            encoded_password = URLEncoder.encode(pass_str, StandardCharsets.UTF_8.toString());
                            encoded_email = URLEncoder.encode(email_str, StandardCharsets.UTF_8.toString());
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        try {
                            encoded_device_name = URLEncoder.encode(device_name, StandardCharsets.UTF_8.toString());
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // These copies are needed because the anonymous Runnable can only capture
                        // effectively final variables, and the encoded_* variables were reassigned
                        // above.
                        String finalPassword_str = encoded_password;
                        String finalEmail_str = encoded_email;
                        String finalDevice_name = encoded_device_name;

                            // The request runs on its own thread because Android rejects network
                            // I/O on the main thread with NetworkOnMainThreadException.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String url = "https://donations.example/terminals/login.php?YOUR_API_KEY=1&" + "check_email_passwd=1&email=" + finalEmail_str + "&device_id=" + device_id + "&device_name=" + finalDevice_name;
                                        // The password is posted in the body, so it is in neither the URL nor the log
                                        Log.e("Avery", "URL " + url);

                                        URL urlforhttp = new URL(url);
                                        URLConnection connection = urlforhttp.openConnection();
                                        // Enabling output makes the HTTP connection send a POST
                                        // carrying the form body. The body must be written before
                                        // getInputStream, since reading the response sends the
                                        // request and ends the output side.
                                        connection.setDoOutput(true);
                                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                        try (OutputStream body = connection.getOutputStream()) {
                                            body.write(("password=" + finalPassword_str).getBytes(StandardCharsets.UTF_8));
                                        }
                                        JSONObject jsonResponse;
                                        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                                            // The \A delimiter matches only at the start of input,
                                            // so next() returns the whole response body as one
                                            // token for the JSON parser.
                                            jsonResponse = new JSONObject(scanner.useDelimiter("\\A").next());
                                        }


                                        Log.e("Avery", String.valueOf(jsonResponse));

                                        // getBoolean and the getString calls below throw
                                        // JSONException when a key is missing, which lands in the
                                        // JSON catch and its generic dialog. Only cam_img and
                                        // has_teams are optional and default to empty.
                                        final boolean login_status = jsonResponse.getBoolean("logged_in");

                                        if (login_status) {
                                            String user_id = jsonResponse.getString("user_id");
                                            String r_id = jsonResponse.getString("r_id");
                                            String cam_title = jsonResponse.getString("title");
                                            String cam_img = jsonResponse.has("cam_img") ? jsonResponse.getString("cam_img") : "";
                                            String has_teams = jsonResponse.has("has_teams") ? jsonResponse.getString("has_teams") : "";

                                            // Preferences are written and the next activity is
                                            // started on the UI thread, after the worker has read
                                            // everything it needs from the response.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor ed = settings.edit();
                                                    ed.putString("user_id", user_id);
                                                    Intent i;
                                                    // An r_id of "0" stores only user_id and sends the
                                                    // user to campaign selection. Any other value also
                                                    // stores the campaign fields and opens MainActivity.
                                                    if (!r_id.equals("0")) {
                                                        ed.putString("r_id", r_id);
                                                        ed.putString("cam_title", cam_title);
                                                        ed.putString("cam_img", cam_img);
                                                        ed.putString("has_teams", has_teams);
                                                        i = new Intent (login.this, MainActivity.class);
                                                    }else{
                                                        i = new Intent (login.this, webview.class);
                                                        i.putExtra("type", "selectCampaign");
                                                    }
                                                    ed.apply();
                                                    ed.commit();
                                                    // Combines CLEAR_TOP with NEW_TASK so that, if the
                                                    // target activity already exists in its task, the
                                                    // activities above it are cleared instead of a new
                                                    // copy being stacked.
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(i);
                                                }
                                            });
                                        } else {
                                            String error = jsonResponse.getString("error");
                                            String error_mes = "Something went wrong. Please try again";

                                            // Only the text after the first u_mes marker, up to
                                            // any second one, is shown. For example, "db
                                            // erroru_mesWrong password" splits to ["db error",
                                            // "Wrong password"] and shows "Wrong password". The -1
                                            // limit keeps trailing empty strings, so an error
                                            // ending in u_mes yields an empty message instead of
                                            // an index error.
                                            if (error.contains("u_mes")) {
                                                error_mes = error.split("u_mes", -1)[1];
                                            }

                                            String finalError_mes = error_mes;
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                                                    // The dialog cannot be cancelled, so Try Again is
                                                    // the only way out. It starts this activity again
                                                    // with the same intent, so the same screen is shown.
                                                    alertDialog.setMessage(finalError_mes)
                                                            .setCancelable(false)
                                                            .setPositiveButton("Try Again", (dialog, which) -> startActivity(getIntent()));
                                                    AlertDialog alert = alertDialog.create();
                                                    alert.show();
                                                }
                                            });

                                        }

                                    } catch (IOException e) {
                                        // Covers a malformed URL, a failed connection, or an HTTP
                                        // error status, which makes getInputStream throw; the user
                                        // sees the same generic message as for a bad response.
                                        Log.e("Avery", "IO Exception");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                                                alertDialog.setMessage("Something went wrong. Please try again")
                                                        .setCancelable(false)
                                                        .setPositiveButton("Try Again", (dialog, which) -> startActivity(getIntent()));
                                                AlertDialog alert = alertDialog.create();
                                                alert.show();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        // Reached when the body is not a JSON object, or a
                                        // required key is missing or holds a value of the wrong
                                        // type.
                                        Log.e("Avery", String.valueOf(e));
                                        Log.e("Avery", "JSON Exception");

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                                                alertDialog.setMessage("Something went wrong. Please try again")
                                                        .setCancelable(false)
                                                        .setPositiveButton("Try Again", (dialog, which) -> startActivity(getIntent()));
                                                AlertDialog alert = alertDialog.create();
                                                alert.show();
                                            }
                                        });
                                    }
                                }
                            });

                            thread.start();
                    }
                });
            }

            // Runs for both layouts, so each must contain R.id.bottom_navigation or the listener
            // call below fails on null. The static menu fields are set before any menu method is
            // called here.
            menu.settings_menu_clicked=false;
            menu.activity = this;
            menu.navigationBarView = this.findViewById(R.id.bottom_navigation);
            // Item selection is handed to menu.bottom_nav, whose boolean result decides whether
            // the tapped item is shown as selected.
            menu.navigationBarView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return menu.bottom_nav(item);
                }
            });
            menu.settings_menu();
            menu.handle_login_menu();
            menu.bindBottomOverlaysToNav(findViewById(android.R.id.content));
            // With this activity as lifecycle owner, the callback acts only while the activity is
            // at least started and is removed when it is destroyed.
            getOnBackPressedDispatcher().addCallback(this, menu.backPressedCallback);
        }
}
