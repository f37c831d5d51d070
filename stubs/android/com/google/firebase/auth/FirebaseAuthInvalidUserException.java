// Stand-in for Firebase Authentication's unknown-or-disabled-user error (firebase-auth is not served).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidUserException extends FirebaseException {
    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(message);
    }
}
