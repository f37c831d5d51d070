// Stand-in for Firebase Authentication's phone credential (firebase-auth is not served): it holds
// the SMS code the user typed for a verification.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String smsCode;

    PhoneAuthCredential(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
