// Stand-in for Firebase Authentication's ID token result (firebase-auth is not served).
package com.google.firebase.auth;

public abstract class GetTokenResult {
    public abstract String getToken();
}
