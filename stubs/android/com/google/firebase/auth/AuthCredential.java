// Stand-in for Firebase Authentication's credential base type (firebase-auth is not served).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
