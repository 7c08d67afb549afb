/*
 * Runs the main donation screen: the user builds a dollar amount with an on-screen keypad or a
 * preset button, and a valid amount opens either a donor details panel or card selection through
 * the static menu helpers. Saved preferences drive the screen: onResume rereads the campaign id,
 * user id, image, title and donor-info flag each time, then has_campaign either sends the user to
 * login or campaign selection or picks a payment location and schedules connect2terminal. The
 * displayed amount text holds the running value: each keypad press reads that string, strips it to
 * digits with get_amount and reformats it as US currency. get_amount also switches between showing
 * the amount and showing the preset grid. Campaign statistics are fetched on a background thread
 * and posted back to the UI thread.
 */
package com.calribex.tap2pay_2;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.text.NumberFormat;
import android.icu.util.Currency;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.navigation.ui.AppBarConfiguration;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {


    SharedPreferences sharedPreferences;
    private AppBarConfiguration appBarConfiguration;
    /**
     * Static so that the static get_amount can toggle its visibility; it is assigned in onCreate,
     * so get_amount must not run before onCreate.
     */
    private static   GridLayout preset_donations_el;
    /**
     * Static for the same reason; its text holds the running amount, for example "$1,234.00", and
     * keypad methods parse it back on every press.
     */
    private static TextView amount_el;
    /**
     * Reset only in onCreate and set in requestPermissions, so within one activity instance
     * connect2terminal asks for location once and shows the settings dialog on later attempts.
     */
    boolean permissions_requested;
    /**
     * Background drawable put back on a keypad button 100 ms after a press, ending the gray flash.
     */
    private Drawable clickedBackground;
    /**
     * The keypad view pressed last; keyboard_anim animates this view.
     */
    private TextView clicked_btn;
    private Handler handler;
    private Runnable revertBackgroundRunnable;
    /**
     * Preset amounts without the "$" sign, with empty entries already removed by
     * set_preset_donations.
     */
    String[] preset_donations;
    private myTerminal my_terminal;
    /**
     * Filled from preferences on each onResume; an r_id or user_id of "0" means none is saved.
     */
    String cam_img, r_id, cam_title, user_id, ask_donor_info;
    Vibrator vibe;

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the activity result API requires.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    // On a grant the terminal is initialized only when the GPS check returns true;
                    // otherwise nothing further happens here.
                    if (myTerminal.verifyGpsEnabled() ) {
                        myTerminal.getInstance().initialize(this);
                    }
                } else {
                    // A denial shows a dismissible dialog whose button opens the system location
                    // settings screen.
                    new AlertDialog.Builder(this)
                            .setMessage("You must grant location permission to use the app")
                            .setCancelable(true)
                            .setNegativeButton("Open location settings",
                                    (dialog, id) -> {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }).create().show();
                }
            });

    /**
     * Tests the FLAG_DEBUGGABLE bit in the application flags; debuggable builds are sent to the
     * test location in has_campaign.
     */
    public static boolean isApplicationDebuggable(Activity context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int flags = applicationInfo.flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns whether a campaign id is saved, but with r_id "0" each call also stores device info
     * and opens login or campaign selection, so callers trigger that navigation just by asking.
     */
    public boolean has_campaign() {
        if (r_id.equals("0")) {
            preset_donations_el.setAlpha(0.3f);

            // Device id and device name are written to preferences on every call that finds no
            // campaign.
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String device_name = Settings.Global.getString(getContentResolver(),
                    Settings.Global.DEVICE_NAME);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("device_id", android_id);
            editor.putString("device_name", device_name);
            editor.apply();
            Log.e("Kestrel user_id:", user_id);
            TextView close_login_menu = findViewById(R.id.close_login_menu);
            close_login_menu.setVisibility(View.VISIBLE);
            if (user_id.equals("0")) {
                Log.e("Kestrel", "user_id 0");
                // With no user saved the close button is hidden, so the login panel opened below
                // cannot be closed this way.
                close_login_menu.setVisibility(View.INVISIBLE);
                menu.login_menu_open = true;
                LinearLayoutCompat login_menu_el = findViewById(R.id.login_menu);
                login_menu_el.setAlpha(0);
                // The panel starts transparent and 200 px lower, then fades in and slides up to
                // its place over 400 ms.
                login_menu_el.setTranslationY(200);
                login_menu_el.setVisibility(View.VISIBLE);

                login_menu_el.animate().alpha(1).translationY(0).setDuration(400);
            } else {
                // A user is logged in but has no campaign, so the web view is opened to pick one.
                Intent intent = new Intent(this, webview.class);
                intent.putExtra("type", "selectCampaign");
                startActivity(intent);
            }

            return false;
        } else {
            // Test campaigns and debug builds use the test location and account
            if (!r_id.equals("315") && !r_id.equals("481") && !r_id.equals("610") && !isApplicationDebuggable(this)) {
                GlobalData.getInstance().setStripeLocationId("tml_LIVE_LOCATION_ID");
                GlobalData.getInstance().setTestAccount(false);
            } else {
                GlobalData.getInstance().setStripeLocationId("tml_TEST_LOCATION_ID");
                GlobalData.getInstance().setTestAccount(true);
            }
            return true;
        }
    }


    /**
     * Returns true as soon as any single character is Hebrew, so mixed text counts as Hebrew; an
     * empty string returns false.
     */
    private static boolean containsHebrewCharacters(String input) {
        // Checks each character against the Hebrew Unicode ranges
        final char[] chars = input.toCharArray();
        for (char c : chars) {
            if ((c >= '\u0590' && c <= '\u05FF') || // Hebrew block: letters, vowel points and cantillation marks
                    (c >= '\uFB1D' && c <= '\uFB4F')) {   // Hebrew presentation forms
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light mode is forced on every API level: from API 31 through UiModeManager, below that
        // through AppCompatDelegate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            UiModeManager uiModeManager = (UiModeManager) getApplicationContext().getSystemService(
                    UI_MODE_SERVICE);
            uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
            int nightMode = uiModeManager.getNightMode();
            Log.e("Kestrel night mode:", String.valueOf(nightMode));
        } else {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Lets the layout draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_main);
        // Preferences and the two static views must be assigned before set_preset_donations and
        // num_keyboard, which read them.
        sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        permissions_requested = false;
        amount_el = findViewById(R.id.amount);
        preset_donations_el = findViewById(R.id.preset_donations);
        clickedBackground = ContextCompat.getDrawable(this, R.drawable.keyboard_btn_bg);
        set_preset_donations();
        num_keyboard();

        // This local ImageView shadows the cam_img string field; both click targets open the
        // statistics panel.
        ImageView cam_img = findViewById(R.id.cam_img);
        cam_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cam_stats();
            }
        });

        TextView cam_title = findViewById(R.id.cam_title);
        cam_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cam_stats();
            }
        });
    }

    private void requestPermissions() {
        Log.e("Kestrel", "requestPermissions");
        // Set before launching, so a later connect2terminal call shows the settings dialog instead
        // of asking again.
        permissions_requested = true;
        requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Checks run in order: NFC, then network, then location permission, then GPS; a failed NFC or
     * network check returns without showing anything here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void connect2terminal() {
        Log.e("Kestrel", "connect2terminal");
        // A new instance is created and kept on each call, while initialization goes through
        // myTerminal.getInstance.
        my_terminal = new myTerminal(this, this);
        if (myTerminal.verifyNFCEnabled(this)) {
            if (!myTerminal.isNetworkAvailable()) {
                return;
            }
            if (myTerminal.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, this)) {
                // Ensure GPS is enabled before the Terminal is initialized.
                if (myTerminal.verifyGpsEnabled()) {
                    // Clearing the flag before initializing means the next onResume connects with
                    // no 1000 ms delay.
                    GlobalData.getInstance().setNeeded2enableStuff(false);
                    myTerminal.getInstance().initialize(this);
                }
            } else if (!permissions_requested) {
                // The permission request is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions();
                    }
                });
            } else {
                // permission was already requested and not granted
                new AlertDialog.Builder(this)
                        .setMessage("You must allow this app location permissions")
                        .setCancelable(true)
                        .setPositiveButton("Open location settings",
                                (dialog, id) -> {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }).create().show();
            }
        }
    }

    /**
     * Runs on every return to the screen, so changes saved on other screens, such as a newly
     * chosen campaign, take effect here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onResume() {
        super.onResume();
        ask_donor_info = sharedPreferences.getString("ask_donor_info", "0");
        // The static menu helper is pointed at this activity instance and its bottom navigation
        // before menu.init runs.
        menu.settings_menu_clicked = false;
        menu.activity = this;
        menu.navigationBarView = findViewById(R.id.bottom_navigation);
        menu.navigationBarView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return menu.bottom_nav(item);
            }
        });
        menu.init();

        getOnBackPressedDispatcher().addCallback(this, menu.backPressedCallback);
        cam_img = sharedPreferences.getString("cam_img", "");
        Log.e("Kestrel", "cam_img " + cam_img);
        r_id = sharedPreferences.getString("r_id", "0");
        user_id = sharedPreferences.getString("user_id", "0");
        cam_title = sharedPreferences.getString("cam_title", "");
        // Only paths starting with "img/" are loaded; for example "img/small/a.jpg" is fetched as
        // the base URL plus "img/medium/a.jpg".
        if (cam_img.indexOf("img/") == 0) {
            ImageView image = findViewById(R.id.cam_img);
            String base_url = "https://donations.example/";
            Glide.with(this)
                    .load(base_url + cam_img.replace("/small/", "/medium/"))
                    .into(image);
        } else {
            Log.e("Kestrel", "No cam_img");
            // Without an image the divider is shown, the preset grid gets bottom padding and the
            // image container is removed from layout.
            findViewById(R.id.cam_info_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.preset_donations).setPadding(0, 0, 0, 8);
            findViewById(R.id.cam_img_parent).setVisibility(View.GONE);
        }

        NavigationBarView navigationBarView = findViewById(R.id.bottom_navigation);
        navigationBarView.getMenu().findItem(R.id.home).setChecked(true);
        // The connection is posted after 1000 ms when needed2enableStuff is set, else with 0 ms,
        // which still runs after onResume returns.
        if (has_campaign()) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect2terminal();
                }
            }, GlobalData.getInstance().getNeeded2enableStuff() ? 1000:0);
                }
        if (!cam_title.equals("")) {
            TextView titleTextView = findViewById(R.id.cam_title);
            titleTextView.setText(cam_title);

            Typeface font_1;
            // Titles with any Hebrew character get the Hebrew-capable font; all others get the
            // Latin font.
            if (!containsHebrewCharacters(cam_title)) {
                Log.e("Kestrel", "English Fonts");
                font_1 = ResourcesCompat.getFont(this, R.font.lexend_semibold);
            } else {
                font_1 = ResourcesCompat.getFont(this, R.font.david_libre_medium);
            }
            titleTextView.setTypeface(font_1);
        }


    }

    /**
     * Clearing the amount and restoring the presets means the screen starts empty on the next
     * visit.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Guarded because amount_el is static and stays null until onCreate has run.
        if (amount_el != null) {
            amount_el.setText("");
            amount_el.setVisibility(View.GONE);
            preset_donations_el.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the statistics panel with a spinner at once, then fills it from a network request run
     * off the main thread.
     */
    public void cam_stats() {
        TextView close_el = findViewById(R.id.close_cam_stats);
        close_el.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menu.close_cam_stats();
            }
        });
        LinearProgressIndicator percent_el = findViewById(R.id.cam_percent);
        findViewById(R.id.cam_stats_spinner).setVisibility(View.VISIBLE);
        findViewById(R.id.cam_stats_grid).setVisibility(View.INVISIBLE);
        percent_el.setVisibility(View.GONE);
        menu.open_cam_stats();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String base_url = "https://donations.example/terminals/campaign_stats.php?r_id=";
                InputStream response;
                try {
                    URL url = new URL(base_url + r_id);
                    response = url.openStream();
                    Scanner scanner = new Scanner(response, "UTF-8");
                    // "\\A" matches only at the start of input, so next() returns the whole
                    // response body as one token.
                    String responseBody = scanner.useDelimiter("\\A").next();
                    scanner.close();
                    JSONObject json = new JSONObject(responseBody);
                    Log.e("Kestrel", String.valueOf(json));
                    // On an "error" key the result is only logged, so the spinner stays visible
                    // and the grid stays hidden.
                    if (json.has("error")) {
                        Log.e("Kestrel", "Cam stats error");
                    } else {
                        String goal = json.getString("goal");
                        String percent = json.getString("percent");
                        String donated = json.getString("donated");
                        String donors = json.getString("donors");
                        TextView cam_goal_el = findViewById(R.id.cam_goal);
                        TextView cam_donated_el = findViewById(R.id.cam_donated);
                        TextView cam_donors_el = findViewById(R.id.cam_donors);
                        // View changes are posted to the main thread because views may only be
                        // changed there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cam_goal_el.setText(goal);
                                cam_donated_el.setText(donated);
                                cam_donors_el.setText(donors);
                                // percent must be an integer string such as "42"; the bar animates
                                // to that value.
                                percent_el.setProgress(Integer.parseInt(percent), true);
                                percent_el.setVisibility(View.VISIBLE);
                                findViewById(R.id.cam_stats_spinner).setVisibility(View.GONE);
                                findViewById(R.id.cam_stats_grid).setVisibility(View.VISIBLE);


                                LinearLayout go2campaign = findViewById(R.id.go2campaign);
                                go2campaign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://donations.example/campaign.php?id=" + r_id));
                                        startActivity(browserIntent);
                                    }
                                });
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    // Network or parse failures are logged and leave the panel showing its
                    // spinner.
                    Log.e("Kestrel", "IO or Json Exception");
                    Log.e("Kestrel", String.valueOf(e));
                }
            }
        }).start();
    }

    /**
     * Called with the raw display text, such as "$18" or "$1,234.00"; it validates the amount and
     * opens the next panel.
     */
    public void go2nextActivity(String currentText, View v) {
        if (!has_campaign()) {
            // has_campaign has already started login or campaign selection before this dialog is
            // shown.
            new AlertDialog.Builder(this)
                    .setMessage("You need to select a campaign for which to donate. If you have your own campaign, you can select one of the login options to see your campaigns. You can also click \"select a campaign\" to see all campaigns")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).create().show();
        } else {
            // Reread here because the flag may have changed in a menu since onResume.
            ask_donor_info = sharedPreferences.getString("ask_donor_info", "0");

            // get_amount returns "0" for any non-numeric text, and "$0.00" also becomes "0", so
            // both are rejected below.
            String end_amount = get_amount(currentText);
            Log.e("Kestrel amount:", end_amount);
            if (end_amount.equals("") || end_amount.equals("0")) {
                // Reject feedback uses the API 30+ haptic constant, else a 200 ms vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    v.performHapticFeedback(HapticFeedbackConstants.REJECT);
                } else {
                    vibe.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                }
                Snackbar.make(v, "Please enter an amount", Snackbar.LENGTH_LONG)
                        .setAnchorView(R.id.next_button)
                        .setAction("Action", null).show();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    v.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                } else {
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
                // These menu flags are Boolean objects, so null is checked before unboxing.
                if (menu.settings_menu_open != null) {
                    if (menu.settings_menu_open) {
                        menu.close_menu(this);
                    }
                }
                // login menu
                if (menu.login_menu_open != null) {
                    if (menu.login_menu_open) menu.close_login_menu(false);
                }

                // "0" skips donor details and goes straight to card selection with its back
                // control hidden.
                if (ask_donor_info.equals("0")) {
                    TextView back_el = findViewById(R.id.select_card_go_back);
                    back_el.setVisibility(View.INVISIBLE);
                    menu.open_card_selection_menu();
                    select_card_bottom.init(this, this, end_amount, "", "", "");
                } else {
                    menu.open_donor_info_menu();
                    select_card_bottom.init(this, this, end_amount, "", "", "");
                    donor_info.init(this, this, end_amount);
                }
            }
        }

    }

    /**
     * Each child of the keypad grid is cast to TextView, so the layout must hold only
     * TextView-based views there.
     */
    public void num_keyboard() {
        GridLayout gridLayout = findViewById(R.id.virt_keyboard);
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            TextView button = (TextView) gridLayout.getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each press flashes the button gray over 50 ms, then restores the drawable
                    // after 100 ms.
                    handler = new Handler();
                    clicked_btn = button;

                    keyboard_anim(0xFFF3F3F3, "backgroundColor");
                    handler.removeCallbacks(revertBackgroundRunnable);
                    clicked_btn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            button.setBackground(clickedBackground);
                        }
                    }, 100);
                    if (button.getId() == R.id.next_button) {
                        go2nextActivity(amount_el.getText().toString(), v);
                    } else if (button.getId() == R.id.back_button) {
                        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                        onBackButtonClick();
                    } else {
                        // The cap is on display length: "$1,234.00" has 9 characters and still
                        // accepts a digit, giving "$12,345.00" with 10, after which presses are
                        // rejected, so at most five digits can be entered.
                        if (amount_el.getText().toString().length() > 9) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                v.performHapticFeedback(HapticFeedbackConstants.REJECT);
                            } else {
                                vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                            }
                        } else {
                            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                            onNumberButtonClick(button.getText().toString());
                        }
                    }
                }
            });
        }
        TextView back_btn = findViewById(R.id.back_button);
        // Long press clears the amount; returning true consumes the event so the normal back click
        // does not also run.
        back_btn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                amount_el.setText("$0.00");
                // get_amount("") finds no number, which hides the amount view and shows the preset
                // grid again.
                get_amount("");
                return true;
            }
        });
    }

    private void keyboard_anim(int color, String animation_property) {
        // ofArgb interpolates in ARGB space and drives the named property through its setter, here
        // setBackgroundColor.
        ObjectAnimator colorFade = ObjectAnimator.ofArgb(clicked_btn, animation_property, color);
        colorFade.setDuration(50);
        colorFade.start();
    }

    public void set_preset_donations() {
        // Presets are a comma-separated preference string with a fixed default list.
        String donations = sharedPreferences.getString("preset_donations", "5,10,18,36,72,100");
        preset_donations = donations.split(",");
        List<String> donationsList = new ArrayList<>(Arrays.asList(preset_donations));
        // For "5,,10" split gives ["5", "", "10"] and this leaves ["5", "10"]; split already drops
        // trailing empty pieces.
        donationsList.removeIf(String::isEmpty);

        // Convert the list back to an array
        preset_donations = donationsList.toArray(new String[0]);

        // Get the length of the array
        int length = preset_donations.length;
        Log.e("Kestrel sharedPreferences:", Arrays.toString(preset_donations));

        GridLayout preset_donations = findViewById(R.id.preset_donations);
        for (int i = 0; i < preset_donations.getChildCount(); i++) {
            Button button = (Button) preset_donations.getChildAt(i);
            // Buttons past the end of the list keep their layout text; values beyond the number of
            // buttons are ignored.
            if (i < length) {
                button.setText("$" + this.preset_donations[i]);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first makes the preset replace the amount: "" plus "$18" formats to
                    // "$18.00", and "$18" is then passed on for validation.
                    amount_el.setText("");
                    v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                    onNumberButtonClick(button.getText().toString());
                    go2nextActivity(button.getText().toString(), v);
                }
            });
        }
        // Set button layout based on display size
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Height in dp; for example 2400 px at density 3.0 gives 800 dp.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        Log.e("Kestrel", "dpHeight " + dpHeight);
        // Short screens get a 110 dp amount field and lose the fifth and sixth presets.
        if (dpHeight < 740) {
            ViewGroup.LayoutParams params = amount_el.getLayoutParams();
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
            amount_el.setLayoutParams(params);

            findViewById(R.id.preset_amount_5).setVisibility(View.GONE);
            findViewById(R.id.preset_amount_6).setVisibility(View.GONE);
        } else if (dpHeight > 785) {
            ImageView cam_img_el = findViewById(R.id.cam_img);

            ViewGroup.LayoutParams params = cam_img_el.getLayoutParams();
            float Diff = dpHeight - 785;
            Log.e("Kestrel", "params.Diff " + Diff);
            // Tall screens give the extra height to the campaign image: at 800 dp, Diff is 15 and
            // the image becomes 145 dp tall.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130 + (Diff), getResources().getDisplayMetrics());
            Log.e("Kestrel", "params.height " + params.height);
            cam_img_el.setLayoutParams(params);
        }
    }

    /**
     * Accepts any string Double.parseDouble accepts, including decimals such as "12.5"; null
     * returns false.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        try {
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Strips "$", ".00" and commas: "$1,234.00" becomes "1234". A numeric result shows the amount
     * view and hides the presets; anything else becomes "0" and does the reverse.
     */
    public static String get_amount(String currentText) {
        String amount = currentText.replace("$", "").replace(".00", "").replace(",", "");
        if (!isNumeric(amount)) {
            amount = "0";
            amount_el.setVisibility(View.GONE);
            preset_donations_el.setVisibility(View.VISIBLE);

        } else {
            amount_el.setVisibility(View.VISIBLE);
            preset_donations_el.setVisibility(View.GONE);
        }
        return amount;
    }

    public static String format_number(String currentText) {
        // get_amount's visibility switch also runs here, so every reformat updates which view is
        // shown.
        String amount = get_amount(currentText);

        // Format the updated amount as US dollars
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setCurrency(Currency.getInstance("USD"));
        // The cleaned string is parsed as an integer and shown with cents, so "1234" formats as
        // "$1,234.00".
        String formatted_amount = formatter.format(Integer.valueOf(amount));
        return formatted_amount;

    }

    private void onNumberButtonClick(String number) {
        // Get the current text in the amount field
        String currentText = amount_el.getText().toString();
        // The digit is appended to the formatted text: "$123.00" plus "4" is "$123.004", which
        // get_amount turns into "1234" by removing ".00", then "$1,234.00" is displayed.
        String amount = currentText + number;
        String formatted_amount = format_number(amount);
        Log.e("Kestrel", "currentText " + currentText);
        Log.e("Kestrel", "amount " + amount);
        Log.e("Kestrel", "formatted_amount " + formatted_amount);

        amount_el.setText(formatted_amount);
    }

    // Handle back button click
    private void onBackButtonClick() {
        // Drops the last digit: "$1,234.00" becomes "1234", then "123", shown as "$123.00". From
        // "$5.00" the empty result formats as "$0.00", and get_amount hides the amount view.
        String currentText = amount_el.getText().toString();
        if (!currentText.isEmpty()) {
            String amount = get_amount(currentText);
            int currentLength = amount.length();
            if (currentLength > 0) {
                amount = amount.substring(0, currentLength - 1);
                amount_el.setText(format_number(amount));
            }
        }
    }
}
