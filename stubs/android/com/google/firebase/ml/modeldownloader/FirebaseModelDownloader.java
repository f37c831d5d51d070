// Stand-in for Firebase ML's model downloader (com.google.firebase:firebase-ml-modeldownloader, which no
// registry serves): there is no Firebase project to host models here, so every request fails with the
// name of the model asked for.
package com.google.firebase.ml.modeldownloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.FileNotFoundException;

public class FirebaseModelDownloader {
    private static final FirebaseModelDownloader INSTANCE = new FirebaseModelDownloader();

    public static FirebaseModelDownloader getInstance() {
        return INSTANCE;
    }

    public Task<CustomModel> getModel(String modelName, DownloadType downloadType, CustomModelDownloadConditions conditions) {
        return Tasks.forException(new FileNotFoundException("No hosted model " + modelName));
    }
}
