// Stand-in for Firebase Authentication's extra sign-in details (firebase-auth is not served).
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
