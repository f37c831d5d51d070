// Stand-in for Firebase Cloud Storage's UploadTask (see FirebaseStorage): only the snapshot type
// that UploadCompleteListener receives.
package com.google.firebase.storage;

public class UploadTask {
    public static class TaskSnapshot {
    }
}
