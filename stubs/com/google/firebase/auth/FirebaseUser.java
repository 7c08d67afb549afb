// Plain stand-in for Firebase Auth's user (a sign-in service): the signed-in account's email.
package com.google.firebase.auth;

/**
 * Holds one email; toString shows it.
 */
public class FirebaseUser {

    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "FirebaseUser(" + email + ")";
    }
}
