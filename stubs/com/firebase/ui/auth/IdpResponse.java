// Plain stand-in for FirebaseUI's IdpResponse (Google sign-in, a sign-in service): the account
// that signed in, carried in the sign-in activity's result intent.
package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Carries one email through a result intent; no intent or no email extra gives null.
 */
public class IdpResponse {

    private static final String EXTRA_EMAIL = "com.firebase.ui.auth.email";

    private final String email;

    public IdpResponse(String email) {
        this.email = email;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        return data == null || !data.hasExtra(EXTRA_EMAIL) ? null : new IdpResponse(data.getStringExtra(EXTRA_EMAIL));
    }

    public String getEmail() {
        return email;
    }

    /** The result intent a sign-in screen returns for this account. */
    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_EMAIL, email);
    }
}
