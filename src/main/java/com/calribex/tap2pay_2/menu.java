/*
 * Drives the slide-in overlay panels (settings, login, card selection, donor info, campaign stats)
 * and the bottom navigation bar for whichever Activity is stored in the static `activity` field.
 * init() must run after `activity` is assigned and its layout is inflated: it lifts the overlays
 * above the nav bar, shows or hides the teams tab, and wires the settings and login panel clicks,
 * including the back-press callback. The open and close methods share Boolean flags, which
 * bottom_nav() and the back-press callback read to decide what to close first. Opening fades and
 * slides a panel in; closing fades it out and then posts a delayed task that sets it GONE. Login
 * state, campaign choice, donor-info and preset-amount choices are read from and written to the
 * "settings" SharedPreferences.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Scanner;

/**
 * Every member is static, so only one Activity's menus are driven at a time: whichever Activity
 * last assigned `activity` owns the panels, flags and callbacks.
 */
public class menu {
    /**
     * Holds the raw body of the last logout request, written from the background logout thread.
     */
    public static String res;
    /**
     * Filled from the "device_id" preference just before the logout request is sent, and appended
     * to its query string.
     */
    static String device_id;
    public static boolean settings_menu_clicked;
    /**
     * These boxed flags start as null before any panel is opened, so every reader tests for null
     * before unboxing; null is treated the same as closed.
     */
    static Boolean settings_menu_open, login_menu_open, card_selection_open, donor_info_open, cam_stats_open;
    /**
     * close_menu() uses this to move the nav highlight back to the tab of the current screen after
     * the settings panel fades out, so it must be set before that delayed task runs.
     */
    static NavigationBarView navigationBarView;
    /**
     * Every findViewById, dialog and startActivity in this class goes through this reference, so
     * it must point at the Activity whose layout holds the panel views.
     */
    static Activity activity;
    /**
     * Built by settings_menu(); on back press it closes the topmost open panel and finishes the
     * Activity only when none is open.
     */
    static OnBackPressedCallback backPressedCallback;

    /**
     * Linear scan returning the index of the first element equal to text, or -1 when there is none
     * or arr is null; Objects.equals lets a null element match a null text, so {"a","b","a"} with
     * "a" gives 0.
     */
    public static int findIndex(Object[] arr, String text) {
        // Logging runs before the null check; Arrays.toString returns "null" for a null array, so
        // this line does not throw.
        Log.e("Tapdev Arrrrr", Arrays.toString(arr));
        if (arr == null)
            return -1;
        int len = arr.length;

        // traverse in the array
        for (int i = 0; i < len; i++) {

            // if the i-th element is text
            // then return the index
            if (Objects.equals(arr[i], text))
                return i;
        }
        return -1;
    }

    public static void close_menu(Activity activity_param) {
        // The flag is cleared before the Activity check, so a call from a different Activity still
        // marks the settings panel closed even though nothing is animated.
        settings_menu_open = false;
        // Activities are compared by simple class name, which is also how the delayed task below
        // picks the tab to highlight.
        String current_activity = activity.getClass().getSimpleName();
        // Only animate when called from the activity the menu is bound to
        if (!activity_param.getClass().getSimpleName().equals(current_activity))
            return;
        Log.e("Tapdev", "Parent clicked");
        LinearLayout settings_menu = activity.findViewById(R.id.settings_menu);
        settings_menu.animate()
                .alpha(0f)
                .translationY(200f)
                .setDuration(250);

        // The 300 ms delay outlasts the 250 ms fade, so the panel is set GONE only once it is
        // fully transparent; hiding it sooner would cut the animation short.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Inside webview the highlighted tab depends on the static webview.type
                // ("selectCampaign" → campaign, "selectTeam" → teams); in MainActivity it is home;
                // in other activities the checked item is left alone.
                if (current_activity.equals("webview")) {
                    if (Objects.equals(webview.type, "selectCampaign")) {
                        navigationBarView.getMenu().findItem(R.id.campaign).setChecked(true);
                    } else if (Objects.equals(webview.type, "selectTeam")) {
                        navigationBarView.getMenu().findItem(R.id.teams).setChecked(true);
                    }
                } else if (current_activity.equals("MainActivity")) {
                    navigationBarView.getMenu().findItem(R.id.home).setChecked(true);
                }
                settings_menu.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * r_id "0", which is also the default when the key is missing, means no campaign has been
     * chosen. With back_to_settings true and no campaign, the panel refuses to close, shows an
     * explanation and stays open. Otherwise it fades out over 300 ms and is hidden after 500 ms.
     */
    public static void close_login_menu(boolean back_to_settings) {
        String r_id = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("r_id", "0");
        if (r_id.equals("0") && back_to_settings) {
            new AlertDialog.Builder(activity)
                    .setMessage(
                            "You need to select a campaign for which to donate. If you have your own campaign, you can select one of the login options to see your campaigns. You can also click \"select a campaign\" to see all campaigns")
                    .setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                }
                            })
                    .create().show();
            // The flag is set back to true because bottom_nav() clears it before calling here;
            // restoring it keeps later back presses routed to this panel.
            menu.login_menu_open = true;
            return;
        }
        // Clearing the flag before the animation starts means a back press during the fade goes to
        // the next open panel instead of closing this one again.
        menu.login_menu_open = false;

        LinearLayoutCompat login_menu = activity.findViewById(R.id.login_menu);
        login_menu.animate()
                .alpha(0f)
                .translationY(200f)
                .setDuration(300);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                login_menu.setVisibility(View.GONE);
            }
        }, 500);
    }

    public static void open_card_selection_menu() {
        // Alpha and offset are set before VISIBLE so the panel never flashes at its final
        // position; it slides in from 200 px to the left and leaves 200 px to the right.
        card_selection_open = true;
        NestedScrollView select_card_bottom_section = activity.findViewById(R.id.select_card_bottom_section);
        select_card_bottom_section.setAlpha(0f);
        select_card_bottom_section.setTranslationX(-200f);
        select_card_bottom_section.setVisibility(View.VISIBLE);

        select_card_bottom_section.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(400);
    }

    public static void close_card_selection_menu(Activity activity_param) {
        card_selection_open = false;
        NestedScrollView select_card_bottom_section = activity.findViewById(R.id.select_card_bottom_section);
        select_card_bottom_section.animate()
                .alpha(0f)
                .translationX(200f)
                .setDuration(300);

        // Hiding after 500 ms lets the 300 ms slide-out finish first; the panel stays in layout,
        // transparent, until then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                select_card_bottom_section.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Opens from 200 px below with a 300 ms fade-in; unlike the other open methods, the flag is
     * set only after the animation has been started.
     */
    public static void open_donor_info_menu() {
        LinearLayout donor_info_section = activity.findViewById(R.id.donor_info_section);
        donor_info_section.setAlpha(0f);
        donor_info_section.setTranslationY(200f);
        donor_info_section.setVisibility(View.VISIBLE);

        donor_info_section.animate()
                .alpha(1f)

                .translationY(0f)
                .setDuration(300);
        donor_info_open = true;
    }

    /**
     * Mirrors the open path: fades down by 200 px over 300 ms and sets the section GONE after 500
     * ms so the animation completes first.
     */
    public static void close_donor_info_menu(Activity activity_param) {
        donor_info_open = false;
        LinearLayout donor_info_section = activity.findViewById(R.id.donor_info_section);
        donor_info_section.animate()
                .alpha(0f)
                .translationY(200f)
                .setDuration(300);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                donor_info_section.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Same slide-up pattern as the donor info panel, applied to the campaign stats view;
     * cam_stats_open is what the back-press callback and bottom_nav() check to close it.
     */
    public static void open_cam_stats() {
        LinearLayoutCompat cam_stats = activity.findViewById(R.id.campaign_stats);
        cam_stats.setAlpha(0f);
        cam_stats.setTranslationY(200f);
        cam_stats.setVisibility(View.VISIBLE);

        cam_stats.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300);
        cam_stats_open = true;
    }

    /**
     * The flag is cleared before the fade, and the view is set GONE after 500 ms, once the 300 ms
     * animation has ended.
     */
    public static void close_cam_stats() {
        cam_stats_open = false;
        LinearLayoutCompat campaign_stats = activity.findViewById(R.id.campaign_stats);
        campaign_stats.animate()
                .alpha(0f)
                .translationY(200f)
                .setDuration(300);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                campaign_stats.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Handles a bottom-nav tap and returns true for the four known items, false otherwise. It
     * first closes an open settings panel and an open login panel, then either closes the
     * remaining overlays (home while already in MainActivity), stays put when the requested
     * webview mode is already showing, opens the settings panel, or starts the target Activity.
     */
    public static boolean bottom_nav(MenuItem item) {
        Log.e("Tapdev", "Clicked nav");
        String current_activity = activity.getClass().getSimpleName();
        Log.e("Tapdev", "current_activity " + current_activity);
        // Remembers whether settings was open before this tap, because the block below clears the
        // flag; the settings branch uses this to make a second tap close the panel instead of
        // reopening it.
        boolean settings_menu_open_before = false;
        if (settings_menu_open != null && settings_menu_open) {
            settings_menu_open_before = true;
            settings_menu_open = false;
            menu.close_menu(activity);
        }
        // Passing true for every tab except campaign means leaving the login panel without a
        // campaign is blocked, and the panel kept open, unless the user is heading to campaign
        // selection.
        if (login_menu_open != null && login_menu_open) {
            menu.login_menu_open = false;
            close_login_menu(item.getItemId() != R.id.campaign);
        }
        Intent intent;

        if (item.getItemId() == R.id.home) {
            // Tapping home while already in MainActivity starts nothing; it only closes whichever
            // overlays are still open, and returns true.
            if (current_activity.equals("MainActivity")) {
                if (settings_menu_open != null && settings_menu_open) {
                    close_menu(activity);
                }
                if (card_selection_open != null && card_selection_open) {
                    close_card_selection_menu(activity);
                }
                if (donor_info_open != null && donor_info_open) {
                    close_donor_info_menu(activity);
                }
                if (cam_stats_open != null && cam_stats_open) {
                    close_cam_stats();
                }
                return true;
            } else {
                intent = new Intent(activity, MainActivity.class);
            }
        } else if (item.getItemId() == R.id.campaign) {

            // Returning early when the same webview mode is already showing avoids stacking a
            // duplicate screen.
            if (current_activity.equals("webview") && Objects.equals(webview.type, "selectCampaign")) {
                return true;
            }
            intent = new Intent(activity, webview.class);
            intent.putExtra("type", "selectCampaign");
        } else if (item.getItemId() == R.id.teams) {
            if (current_activity.equals("webview") && Objects.equals(webview.type, "selectTeam")) {
                return true;
            }
            intent = new Intent(activity,
                    webview.class);
            intent.putExtra("type", "selectTeam");
        } else if (item.getItemId() == R.id.settings) {
            // Example: the first tap opens settings and sets the flag; on the second tap
            // settings_menu_open_before is true, the panel was just closed above, and this return
            // leaves it closed, so the tab toggles.
            if (settings_menu_open_before) {
                return true;
            }
            // The null checks on findViewById skip panels that the current Activity's layout does
            // not contain, since the flags are shared across activities.
            if ((card_selection_open != null && card_selection_open)
                    && activity.findViewById(R.id.select_card_bottom_section) != null) {
                close_card_selection_menu(activity);
            }
            if ((donor_info_open != null && donor_info_open)
                    && activity.findViewById(R.id.donor_info_section) != null) {
                close_donor_info_menu(activity);
            }

            menu.settings_menu_open = true;
            LinearLayout settings_menu = activity.findViewById(R.id.settings_menu);
            settings_menu.setAlpha(0f);
            settings_menu.setTranslationY(200f);
            settings_menu.setVisibility(View.VISIBLE);

            settings_menu.animate()
                    .alpha(1f)

                    .translationY(0f)
                    .setDuration(400);
            return true;
        } else {
            return false;
        }
        // Reached for home from another Activity, and for campaign and teams; the current Activity
        // is not finished here, so it stays on the back stack.
        activity.startActivity(intent);
        return true;
    }

    /**
     * Wires the login panel buttons. Each navigation option first closes the panel with
     * back_to_settings false, which skips the campaign check, and then opens its destination: the
     * FirebaseUIActivity or login screens, the campaign list in webview, or the campaign creation
     * page in a browser.
     */
    public static void handle_login_menu() {
        LinearLayout login_with_google = activity.findViewById(R.id.login_with_google);
        LinearLayout login_with_email = activity.findViewById(R.id.login_with_email);
        LinearLayout select_campaign = activity.findViewById(R.id.select_campaign);
        LinearLayout create_campaign = activity.findViewById(R.id.create_campaign);
        TextView explain_login = activity.findViewById(R.id.explain_login);
        TextView close_login_menu = activity.findViewById(R.id.close_login_menu);
        login_with_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close_login_menu(false);
                // HapticFeedbackConstants.CONFIRM exists only from API 30 (R), so older devices
                // get no haptic.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                }
                Intent intent = new Intent(activity, FirebaseUIActivity.class);
                activity.startActivity(intent);
            }
        });
        login_with_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close_login_menu(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                }
                Intent intent = new Intent(activity, login.class);
                activity.startActivity(intent);
            }
        });

        select_campaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close_login_menu(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                }
                Intent intent = new Intent(activity, webview.class);
                intent.putExtra("type", "selectCampaign");
                activity.startActivity(intent);
            }
        });
        create_campaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close_login_menu(false);
                // ACTION_VIEW with an https Uri lets the system hand the page to a browser rather
                // than an app screen.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://donations.example/user/add_campaign.php"));
                activity.startActivity(intent);
            }
        });
        explain_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the same explanation that close_login_menu() shows when it refuses to
                // close, so users can read it before choosing an option.
                new AlertDialog.Builder(activity)
                        .setMessage(
                                "You need to select a campaign for which to donate. If you have your own campaign, you can select one of the login options to see your campaigns. You can also click \"select a campaign\" to see all campaigns")
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                    }
                                })
                        .create().show();
            }
        });
        close_login_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close_login_menu(false);
            }
        });
    }

    /**
     * Wires the settings panel and builds the back-press callback. A tap on the panel's own
     * background closes it; child rows with their own listeners consume their taps. Which of login
     * or logout is shown depends on whether a user_id is stored.
     */
    public static void settings_menu() {
        LinearLayout settings_menu = activity.findViewById(R.id.settings_menu);
        LinearLayoutCompat login_menu = activity.findViewById(R.id.login_menu);
        settings_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.close_menu(activity);

            }
        });
        // Back presses close one panel at a time in the order login, settings, card selection,
        // campaign stats, and the Activity finishes only when none of those is open. Login uses
        // back_to_settings true, so it cannot be dismissed without a campaign.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Log.e("Tapdev", "Backpress menu");
                if (login_menu_open != null && login_menu_open.equals(true)) {
                    close_login_menu(true);
                } else if (settings_menu_open != null && settings_menu_open.equals(true)) {
                    close_menu(activity);
                } else if (card_selection_open != null && card_selection_open.equals(true)) {
                    close_card_selection_menu(activity);
                } else if (cam_stats_open != null && cam_stats_open.equals(true)) {
                    close_cam_stats();
                } else {
                    activity.finish();
                }
            }
        };

        final SharedPreferences sharedPreferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // user_id "0" (also the default) means nobody is logged in: logout is hidden and the
        // donor-info row is relabelled with its description shown; otherwise the login row is
        // hidden.
        final String user_id = sharedPreferences.getString("user_id", "0");
        LinearLayout menu_login = activity.findViewById(R.id.menu_login);
        LinearLayout menu_logout = activity.findViewById(R.id.menu_logout);
        LinearLayout menu_preset_amounts = activity.findViewById(R.id.menu_preset_amounts);

        LinearLayout menu_ask_donor_info = activity.findViewById(R.id.menu_ask_donor_info);
        LinearLayout menu_contact = activity.findViewById(R.id.menu_contact);
        LinearLayout menu_share_app = activity.findViewById(R.id.share_app);
        TextView close_settings_menu = activity.findViewById(R.id.close_settings_menu);

        if (user_id.equals("0")) {
            menu_logout.setVisibility(View.GONE);

            TextView menu_ask_donor_info_txt = activity.findViewById(R.id.menu_ask_donor_info_txt);
            menu_ask_donor_info_txt.setText("Ask my info when donating");

            View menu_ask_donor_info_des = activity.findViewById(R.id.menu_ask_donor_info_des);
            menu_ask_donor_info_des.setVisibility(View.VISIBLE);
        } else {
            Log.e("Tapdev", "Login visibility gone");
            menu_login.setVisibility(View.GONE);
        }

        // The login row reuses the login panel but hides its campaign selection and creation
        // options and their divider, so only the login methods are offered from settings.
        menu_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.close_menu(activity);
                activity.findViewById(R.id.select_campaign).setVisibility(View.GONE);
                activity.findViewById(R.id.create_campaign).setVisibility(View.GONE);
                activity.findViewById(R.id.login_divider).setVisibility(View.GONE);
                activity.findViewById(R.id.login_divider_txt).setVisibility(View.GONE);

                menu.login_menu_open = true;
                LinearLayoutCompat login_menu = activity.findViewById(R.id.login_menu);
                login_menu.setAlpha(0f);
                login_menu.setTranslationY(200f);
                login_menu.setVisibility(View.VISIBLE);

                login_menu.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(400);
            }
        });
        menu_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_logout.animate()
                        .alpha(0.5f)
                        .setDuration(100);
                ContentLoadingProgressBar logout_progress_bar = activity
                        .findViewById(R.id.logout_progress_bar);
                TextView logout_icon = activity
                        .findViewById(R.id.logout_icon);
                logout_icon.setVisibility(View.GONE);
                logout_progress_bar.setVisibility(View.VISIBLE);
                // google_login must be read before the reset below overwrites it with "0"; it
                // decides which screen follows logout.
                final String is_google_login = sharedPreferences.getString("google_login", "0");

                // Resets the stored session to logged-out defaults, so r_id and user_id go back to
                // "0" and the campaign title and image are cleared.
                SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                mEdit1.putString("r_id", "0");
                mEdit1.putString("user_id", "0");
                mEdit1.putString("team", "0");
                mEdit1.putString("google_login", "0");
                mEdit1.putString("cam_title", "");
                mEdit1.putString("cam_img", "");
                mEdit1.apply();
                mEdit1.commit();

                // The network call runs on a separate thread because Android rejects network
                // access on the main thread. The Scanner with delimiter \A reads the whole
                // response as one token.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            device_id = sharedPreferences.getString("device_id", "");
                            URL url = new URL(
                                    "https://donations.example/terminals/login.php?logout=1&device_id=" + device_id);
                            Scanner s = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A");
                            res = s.next();
                            s.close();
                        } catch (IOException e) {
                        }
                        // An IOException is swallowed, so the following screen is still opened
                        // even if the server could not be reached.
                        Intent intent;
                        if (is_google_login.equals("1")) {
                            intent = new Intent(activity, FirebaseUIActivity.class);
                            intent.putExtra("logout", "1");
                        } else {
                            intent = new Intent(activity, MainActivity.class);
                        }
                        activity.startActivity(intent);
                    }
                });
                thread.start();
            }
        });
        menu_ask_donor_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click already runs on the UI thread, so runOnUiThread executes the close
                // immediately, before the dialog is built.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        menu.close_menu(activity);
                    }
                });
                final SharedPreferences sharedPreferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                String ask_donor_info_str = sharedPreferences.getString("ask_donor_info",
                        "0");

                // Stored "1" means ask and "0" means don't, while list index 0 is Yes and 1 is No.
                // Example: stored "0" preselects index 1 (No).
                int check_item = (ask_donor_info_str.equals("0")) ? 1 : 0;
                // A one-element array lets the anonymous listeners update the choice, since
                // captured locals must be effectively final.
                final int[] selected_option = { check_item };

                final String[] ask_donor_info_items_and_str = "Yes,No".split(",");

                final AlertDialog.Builder ask_donor_info_builder = new AlertDialog.Builder(activity);
                ask_donor_info_builder.setTitle("Ask a donor for their name, email and phone")
                        .setSingleChoiceItems(ask_donor_info_items_and_str, check_item,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int whichButton) {
                                        selected_option[0] = whichButton;
                                        Log.e("Tapdev", "selected_option which " + whichButton);
                                    }
                                })

                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // Maps the chosen index back to the stored value: Yes (0) saves
                                // "1", No (1) saves "0". Cancel writes nothing.
                                final String ask_donor_info_showed = (selected_option[0] == 0) ? "1" : "0";
                                Log.e("Tapdev", "selected_option " + ask_donor_info_showed + " " + which);
                                SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                                mEdit1.putString("ask_donor_info", ask_donor_info_showed);
                                mEdit1.apply();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    activity.findViewById(android.R.id.content).getRootView()
                                            .performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                                }
                            }
                        })

                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            }
                        });
                ask_donor_info_builder.create().show();
            }
        });

        menu_preset_amounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close_menu(activity);

                final SharedPreferences sharedPreferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                // Amounts are stored as a comma-separated list without "$"; the string given to
                // getString is the default used when nothing has been saved yet.
                String preset_donations_str = sharedPreferences.getString("preset_donations",
                        "5,10,18,36,72,100");

                ArrayList<String> preset_donations = new ArrayList<String>(
                        Arrays.asList(preset_donations_str.split(",")));
                String[] items = { "$5", "$10", "$15", "$18", "$20", "$25", "$26", "$36", "$50", "$54", "$72", "$100",
                        "$180", "$101", "$250", "$200", "$360", "$500" };

                StringBuilder selectedItems = new StringBuilder();
                boolean checkedItems[] = new boolean[items.length];

                // Prefixing "$" lets stored amounts be matched against the dialog labels. Example:
                // "5,10" becomes ["$5","$10"]. A stored amount with no matching label is neither
                // checked nor carried into selectedItems, so it is dropped on OK.
                for (int i = 0; i < preset_donations.toArray().length; i++) {
                    preset_donations.set(i, "$" + preset_donations.get(i));
                }
                // selectedItems becomes the running selection in label order with a trailing
                // comma, e.g. "$5,$10,$18,", and is edited as boxes are ticked.
                for (int i = 0; i < items.length; i++) {
                    if (preset_donations.contains(items[i])) {
                        checkedItems[i] = true;
                        selectedItems.append(items[i]).append(",");
                    } else {
                        checkedItems[i] = false;
                    }
                }
                Log.e("Tapdev", "selectedItems " + selectedItems.toString());

                new AlertDialog.Builder(activity)
                        .setTitle("Preset donation amounts")
                        .setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                                if (isChecked) {

                                    // split drops the trailing empty string, so the array length
                                    // is the number already selected. Example: with six selected,
                                    // ticking a seventh gives 6 > 5, so the tick is undone and the
                                    // limit notice is shown.
                                    String[] selected_items_array = selectedItems.toString().split(",");

                                    int selected_items_len = selected_items_array.length;

                                    if (selected_items_len > 5) {
                                        // Both the backing array and the ListView are unchecked,
                                        // because the dialog shows the ListView's state, not the
                                        // array's.
                                        checkedItems[which] = false;
                                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                        new AlertDialog.Builder(activity)
                                                .setTitle("You can select up to 6 items")
                                                .setPositiveButton(
                                                        "OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                            }
                                                        })
                                                .create().show();
                                    } else {
                                        selectedItems.append(items[which] + ",");
                                    }
                                } else if (selectedItems.toString().contains(items[which])) {
                                    // Match the whole entry so "$10" does not hit "$100"
                                    String entry = items[which] + ",";
                                    // Searching the comma-prefixed copy finds only whole entries.
                                    // The index found points at the inserted comma, which is also
                                    // where the entry starts in selectedItems. Example:
                                    // "$100,$10," removing "$10" searches ",$100,$10," for
                                    // ",$10,", gets 5, and deletes chars 5–9, leaving "$100,".
                                    int start = ("," + selectedItems).indexOf("," + entry);
                                    if (start >= 0) {
                                        int end = start + entry.length();
                                        selectedItems.replace(start, end, "");
                                    }
                                }
                                Log.e("Tapdev", "selectedItems " + selectedItems.toString());
                            }
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Strips the "$" and collapses doubled commas; a trailing comma is
                                // kept, e.g. "$5,$10," saves "5,10,", which split later reads back
                                // as two amounts.
                                String preset_donations_str = String.valueOf(selectedItems).replace("$", "")
                                        .replace(",,", ",");
                                Log.e("Tapdev", "preset_donations_str " + preset_donations_str);

                                SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                                mEdit1.putString("preset_donations", preset_donations_str);
                                // commit writes to disk before returning, and then MainActivity is
                                // started again so the new amounts are shown.
                                mEdit1.commit();
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create().show();

            }
        });

        menu_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myTerminal.call_support();
            }
        });

        menu_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TITLE, "Donating is now a breeze");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the new Sample Giving app at " +
                        "https://donations.example/terminals/app.php");
                sendIntent.setType("text/plain");

                // A null chooser title lets the system use its default chooser heading.
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                activity.startActivity(shareIntent);
            }
        });
        close_settings_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.close_menu(activity);
            }
        });
    }

    /**
     * Keeps the overlay containers listed below just above the bottom nav: the nav drops its
     * bottom inset padding, the parent layout is padded by the system-bar inset, and each
     * overlay's bottom margin is set from the measured nav height.
     */
    public static void bindBottomOverlaysToNav(View root) {
        int[] overlayIds = {
                R.id.settings_menu_wrap,
                R.id.select_card,
                R.id.donor_info_bottom,
                R.id.cam_stats_wrap,
        };

        View nav = activity.findViewById(R.id.bottom_navigation);

        // Remove the system inset padding so the nav itself sits flush at the very bottom
        ViewCompat.setOnApplyWindowInsetsListener(nav, (v, insets) -> {
            // Zeroing only the bottom padding keeps the nav flush at the bottom; the parent layout
            // below already pads for the system bars.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),
                    v.getPaddingRight(), 0);
            return insets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(R.id.parent_layout), (v, insets) -> {
            Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The top padding is a fixed 70 px; the bottom follows the system-bar inset, so
            // content clears the system navigation bar.
            v.setPadding(
                    v.getPaddingLeft(),
                    70,
                    v.getPaddingRight(),
                    navBarInsets.bottom);
            return insets;
        });

        // After layout pass, read nav height and push each overlay up by that amount
        nav.post(() -> {
            // Posting to nav waits for a layout pass so getHeight() is measured; before that it
            // would be 0 and the margins would collapse.
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                // The 10 px subtraction lets the overlays tuck slightly under the nav. Example: a
                // 160 px nav gives a 150 px bottom margin.
                int navHeight = nav.getHeight() - 10;
                Log.e("bottomNav.getHeight()", String.valueOf(nav.getHeight()));

                for (int id : overlayIds) {
                    View overlay = root.findViewById(id);
                    // Overlay ids absent from this Activity's layout are skipped. The cast below
                    // assumes each overlay's parent gives it margin layout params.
                    if (overlay == null)
                        continue;
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) overlay.getLayoutParams();
                    lp.bottomMargin = navHeight;
                    overlay.setLayoutParams(lp);
                }
                return insets;
            });
            // Trigger the listener above with the current insets
            ViewCompat.requestApplyInsets(root);
        });
    }

    /**
     * The teams tab is shown only when a campaign is selected (r_id not "0") and has_teams is "1"
     * or empty. A missing key reads as "yes", which hides the tab. Example: r_id "42" with
     * has_teams "1" shows it; r_id "0" hides it whatever has_teams holds.
     */
    public static void disable_items() {
        BottomNavigationView bottomNavigationView = activity.findViewById(R.id.bottom_navigation);
        bindBottomOverlaysToNav(activity.findViewById(android.R.id.content));

        final SharedPreferences sharedPreferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String has_teams = sharedPreferences.getString("has_teams", "yes");
        Log.e("Tapdev has_teams", has_teams);
        if (sharedPreferences.getString("r_id", "0").equals("0")
                || !(has_teams.equals("1") || has_teams.equals(""))) {
            Log.e("Tapdev", "Disable teams");
            bottomNavigationView.getMenu().findItem(R.id.teams).setVisible(false);
        } else {
            Log.e("Tapdev", "Enable teams");
            bottomNavigationView.getMenu().findItem(R.id.teams).setVisible(true);
        }

    }

    /**
     * Run order matters only in that every step needs `activity` and its views: overlay layout and
     * the teams tab first, then the settings panel and back-press callback, then the login panel
     * handlers.
     */
    public static void init() {
        Log.e("Menu.init", "yes");
        disable_items();
        settings_menu();
        handle_login_menu();
    }
}
