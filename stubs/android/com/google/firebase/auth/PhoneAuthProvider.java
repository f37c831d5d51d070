// Stand-in for Firebase Authentication's phone verification (firebase-auth is not served): no SMS
// can be sent, so every verification reports failure to its callbacks.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        if (options.callbacks != null) {
            options.callbacks.onVerificationFailed(FirebaseAuth.unavailable());
        }
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
