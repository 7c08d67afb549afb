/*
 * Runs a Google sign-in through FirebaseUI, then checks the signed-in email against a remote login
 * endpoint before sending the device on to the next screen. onCreate either signs out, when a
 * "logout" extra is present, or loads device_id and device_name from the "settings" preferences
 * and launches sign-in, whose result comes back through signInLauncher to onSignInResult. That
 * method queries the server on a background thread and parses the JSON reply. Back on the UI
 * thread it either stores the user and campaign fields in "settings" and opens the next screen, or
 * shows a dialog whose only button signs out. signOut always finishes by starting MainActivity.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseUIActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; signOut's completion listener uses it as the context for starting
     * MainActivity, so signOut depends on onCreate having run first.
     */
    Activity activity;

    /**
     * Read from "settings" in onCreate with a default of "0" and sent to the server as a query
     * parameter; it is only filled on the non-logout path.
     */
    String device_id;
    String device_name;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; every launch from createSignInIntent, themeAndLogo or
     * privacyAndTerms returns to onSignInResult.
     */
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new FirebaseAuthUIActivityResultContract(),
            new ActivityResultCallback<FirebaseAuthUIAuthenticationResult>() {
                @Override
                public void onActivityResult(FirebaseAuthUIAuthenticationResult result) {
                    onSignInResult(result);
                }
            }
    );

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_ui);

        activity = this;

        Intent intent = getIntent();

        // hasExtra alone is true even for an extra stored as null, and getStringExtra also yields
        // null for a non-String value, so both cases fall through to sign-in; any non-null string,
        // even an empty one, signs out.
        if(intent.hasExtra("logout") && intent.getStringExtra("logout") != null){
            signOut();
        }
        else{
            SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
            // The "0" defaults mean a device that never saved these values still sends "0" to the
            // server rather than nothing.
            device_id = sp.getString("device_id", "0");
            device_name = sp.getString("device_name", "0");

            createSignInIntent();

        }


    }

    /**
     * Starts MainActivity without flags, so this activity stays on the back stack beneath it.
     */
    public void back2home(){
        Intent t = new Intent(this,MainActivity.class);
        startActivity(t);
    }

    public void createSignInIntent() {
        // Choose authentication providers
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build()
        );

        // Create and launch sign-in intent
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build();

        signInLauncher.launch(signInIntent);
    }

    /**
     * Only RESULT_OK goes on to the server check; a cancelled or failed sign-in is just logged,
     * leaving the user on this activity's layout.
     */
    private void onSignInResult(FirebaseAuthUIAuthenticationResult result) {
        IdpResponse response = result.getIdpResponse();
        if (result.getResultCode() == RESULT_OK) {
            // Successfully signed in
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            String email =  FirebaseAuth.getInstance().getCurrentUser().getEmail();

            Log.e("Toivya","user="+user);
            Log.e("Toivya","email="+email);

            Activity activity = this;

            // Check the Google account against the server off the UI thread
            new Thread(new Runnable() {
                public void run() {
                    try {

                        JSONObject json;
                        // String.valueOf turns a null into the text "null", so the URL is always
                        // built, and each value is URL-encoded as UTF-8; try-with-resources closes
                        // the stream even when parsing fails.
                        try (Scanner scanner = new Scanner(new URL("https://donations.example/terminals/login.php?API_KEY_PLACEHOLDER=1&check_google_email=1&email="+URLEncoder.encode(String.valueOf(email), "UTF-8")+"&device_id="+URLEncoder.encode(String.valueOf(device_id), "UTF-8")+"&device_name="+URLEncoder.encode(String.valueOf(device_name), "UTF-8")).openStream(), "UTF-8")) {
                            // The "\\A" delimiter matches only at the start of input, so next()
                            // returns the whole response body as one token.
                            json = new JSONObject(scanner.useDelimiter("\\A").next());
                        }

                        Log.e("Toivya", String.valueOf(json));

                        // getBoolean throws JSONException when "logged_in" is missing or not a
                        // boolean, which lands in the JSON catch below; user_id, r_id and title
                        // are required the same way.
                        if (json.getBoolean("logged_in")) {
                            String user_id = json.getString("user_id");
                            String r_id = json.getString("r_id");
                            String cam_title = json.getString("title");

                            // cam_img and has_teams are optional and stay empty strings when the
                            // reply lacks them, so an empty string is what gets stored.
                            String cam_img = "", has_teams = "";

                            if(json.has("cam_img"))
                                cam_img = json.getString("cam_img");

                            if(json.has("has_teams"))
                                has_teams = json.getString("has_teams");

                            // Copied into effectively final locals because the anonymous Runnable
                            // below can only capture such variables.
                            String finalCam_img = cam_img;
                            String finalHas_teams = has_teams;

                            // The preference writes and the navigation run on the UI thread; the
                            // network work above must stay off it.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("user_id", user_id);
                                    editor.putString("google_login", "1");

                                    Intent t;
                                    // An r_id of "0" opens webview with type "selectCampaign"
                                    // instead and leaves any previously stored r_id, cam_title,
                                    // cam_img and has_teams unchanged.
                                    if (!r_id.equals("0")) {
                                        editor.putString("r_id", r_id);
                                        editor.putString("cam_title", cam_title);
                                        editor.putString("cam_img", finalCam_img);
                                        editor.putString("has_teams", finalHas_teams);

                                        Log.e("Toivya", "finalHas_teams " + finalHas_teams);

                                        t = new Intent(FirebaseUIActivity.this, MainActivity.class);
                                    } else {
                                        t = new Intent(FirebaseUIActivity.this, webview.class);
                                        t.putExtra("type", "selectCampaign");
                                    }

                                    editor.apply();
                                    editor.commit();

                                    // CLEAR_TOP removes any activities above an existing instance
                                    // of the target, so returning later does not land back on this
                                    // sign-in screen.
                                    t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(t);
                                }
                            });

                        } else {

                            // getString throws JSONException if a failed reply has no "error" key,
                            // which leads to the generic dialog.
                            String error = json.getString("error");

                            String error_mes = "Something went wrong. Please try again";

                            // The shown text is whatever follows the first "u_mes" marker, up to a
                            // second marker if there is one: "xu_mesPlease retry" splits into
                            // ["x", "Please retry"] and shows "Please retry", while
                            // "au_mesbu_mesc" shows "b". An error without the marker keeps the
                            // generic message.
                            if (error.contains("u_mes")) {
                                String[] error_split = error.split("u_mes", -1);

                                error_mes = error_split[1];
                            }

                            String finalError_mes = error_mes;
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // The dialog cannot be cancelled, so Try Again, which signs
                                    // out and returns to MainActivity, is the only way out.
                                    new AlertDialog.Builder(activity)
                                            .setMessage(finalError_mes)
                                            .setCancelable(false)
                                            .setPositiveButton("Try Again", (dialog, which) -> {
                                                signOut();
                                            })
                                            .create()
                                            .show();
                                }
                            });

                        }
                    } catch (IOException e) {
                        // A failed connection or any other IOException raised by openStream gets
                        // the same generic dialog as a rejected login.
                        Log.e("Toivya", "IO Exception");
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                new AlertDialog.Builder(activity)
                                        .setMessage("Something went wrong. Please try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Try Again", (dialog, which) -> {
                                            signOut();
                                        })
                                        .create()
                                        .show();
                            }
                        });

                    } catch (JSONException e) {
                        // This covers a body that is not JSON as well as missing or mistyped
                        // required keys.
                        Log.e("Toivya", String.valueOf(e));
                        Log.e("Toivya", "JSON Exception");
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                new AlertDialog.Builder(activity)
                                        .setMessage("Something went wrong. Please try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Try Again", (dialog, which) -> {
                                            signOut();
                                        })
                                        .create()
                                        .show();
                            }
                        });
                    }
                }
            }).start();

        } else {
            // Sign in failed or was cancelled
            Log.e("Toivya","Error");
        }
    }

        /**
         * Signs out through AuthUI and starts MainActivity once the task completes; onComplete
         * fires on success and on failure alike, so the user always leaves this screen.
         */
        public void signOut() {
        AuthUI.getInstance()
                .signOut(FirebaseUIActivity.this)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    public void onComplete(@NonNull Task<Void> task) {

                        Intent t = new Intent(activity, MainActivity.class);
                        activity.startActivity(t);
                    }
                });
    }

    /**
     * Builds the sign-in intent with the logo drawable and theme and an empty provider list; its
     * result also goes to onSignInResult.
     */
    public void themeAndLogo() {
        List<AuthUI.IdpConfig> providers = Collections.emptyList();

        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setLogo(R.drawable.logo)      // Set logo drawable
                .setTheme(R.style.Base_Theme_Donations_template)      // Set theme
                .build();
        signInLauncher.launch(signInIntent);
    }

    /**
     * Like themeAndLogo but attaches terms and privacy URLs to the sign-in screen; the result
     * again reaches onSignInResult.
     */
    public void privacyAndTerms() {
        List<AuthUI.IdpConfig> providers = Collections.emptyList();

        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTosAndPrivacyPolicyUrls(
                        "https://example.com/terms.html",
                        "https://example.com/privacy.html")
                .build();
        signInLauncher.launch(signInIntent);
    }
}
