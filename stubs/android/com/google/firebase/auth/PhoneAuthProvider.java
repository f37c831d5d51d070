// Stand-in for Firebase Authentication's phone verification (firebase-auth is not served). No SMS
// can be sent here, so the code is written to the log (tag "FirebaseAuth"), where the user reads it
// as they would the SMS. The code is computed from the number and how many codes it was sent before
// in this process, so a run's first code for a number is known ahead. A number that is not one
// (fewer than 7 digits) fails the verification, as Firebase refuses it.
package com.google.firebase.auth;

import android.util.Log;
import com.google.firebase.FirebaseException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final Map<String, String[]> verifications = new HashMap<>();
    private static final Map<String, Integer> codesSent = new HashMap<>();

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String phone = options.phoneNumber == null ? "" : options.phoneNumber.replaceAll("[^+0-9]", "");
        if (phone.replace("+", "").length() < 7) {
            options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect"));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code;
        synchronized (verifications) {
            int sent = codesSent.merge(phone, 1, Integer::sum) - 1;
            code = String.format("%06d", Math.floorMod((phone + "#" + sent).hashCode(), 1_000_000));
            verifications.put(verificationId, new String[] {phone, code});
        }
        Log.i("FirebaseAuth", "SMS to " + phone + ": " + code + " is your verification code.");
        options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
    }

    /** The number a credential's verification was sent to, when its code is the one sent; else null. */
    static String phoneFor(PhoneAuthCredential credential) {
        synchronized (verifications) {
            String[] sent = verifications.get(credential.verificationId);
            return sent != null && sent[1].equals(credential.getSmsCode()) ? sent[0] : null;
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
