// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage, which no registry
// serves): the app only takes the instance (CloudStorageInteractor) and names UploadTask's
// snapshot type (UploadCompleteListener); it calls no upload or download member, so none is here.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }
}
