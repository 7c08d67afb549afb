// Plain stand-in for FirebaseUI's AuthUI (Google sign-in, a sign-in service): only what
// FirebaseUIActivity calls. The sign-in intent names the providers, logo, theme and terms; its
// result (an IdpResponse's intent) carries the chosen account's email.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * build returns a copy, so later setter calls leave an intent that was already built unchanged.
 */
public class AuthUI {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Signs the current user out; the task is already complete. */
    public Task<Void> signOut(Context context) {
        // Only FirebaseAuth's user is cleared, unlike FirebaseUI, whose signOut also signs out of
        // the identity providers.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static class IdpConfig {
        final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }
    }

    public static class SignInIntentBuilder {
        private final Intent intent = new Intent(ACTION_SIGN_IN);

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig p : providers) ids.add(p.providerId);
            intent.putStringArrayListExtra("providers", ids);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            intent.putExtra("logo", logo);
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            intent.putExtra("theme", theme);
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyUrl) {
            intent.putExtra("tos_url", tosUrl);
            intent.putExtra("privacy_url", privacyUrl);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
