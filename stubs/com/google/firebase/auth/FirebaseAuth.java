// Plain stand-in for Firebase Auth (a sign-in service): holds the account that signed in through
// the FirebaseUI stand-in until it signs out.
package com.google.firebase.auth;

/**
 * The shared instance's user is set by signIn and cleared by signOut.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signIn(String email) {
        currentUser = new FirebaseUser(email);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
