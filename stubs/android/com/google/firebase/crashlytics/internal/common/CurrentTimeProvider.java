// Stand-in for Firebase Crashlytics' clock type (see ../../FirebaseCrashlytics.java), which the app
// binds as its own clock.
package com.google.firebase.crashlytics.internal.common;

public interface CurrentTimeProvider {
    long getCurrentTimeMillis();
}
