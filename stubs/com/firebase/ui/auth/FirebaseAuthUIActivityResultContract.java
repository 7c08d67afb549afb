// Plain stand-in for FirebaseUI's sign-in result contract (Google sign-in, a sign-in service):
// launches the sign-in intent and, on RESULT_OK, signs the returned account in to FirebaseAuth.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Passes the intent through; unlike FirebaseUI's contract, parsing an OK result with an account
 * signs that account in.
 */
public class FirebaseAuthUIActivityResultContract extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, Intent intent) {
        IdpResponse response = IdpResponse.fromResultIntent(intent);
        if (resultCode == Activity.RESULT_OK && response != null) {
            FirebaseAuth.getInstance().signIn(response.getEmail());
        }
        return new FirebaseAuthUIAuthenticationResult(resultCode, response);
    }
}
