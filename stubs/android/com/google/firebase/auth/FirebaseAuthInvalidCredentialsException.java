// Stand-in for Firebase Authentication's invalid-credentials error (firebase-auth is not served).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(message);
    }
}
