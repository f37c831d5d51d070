// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the served library
// cannot run here (it needs firebase-sessions and the data transport, whose Firebase backend is not
// rebuilt; loading it stops the sign-in). It keeps what the app sets (collection switch, user id) and
// sends no report.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private boolean collectionEnabled;
    private String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
