// Stand-in for Firebase Authentication (firebase-auth is not served): no sign-in service answers
// here, so every sign-in fails as unavailable and no user is ever signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(unavailable());
    }

    public void signOut() {
    }

    static FirebaseException unavailable() {
        return new FirebaseException("Firebase Authentication is not available in this build");
    }
}
