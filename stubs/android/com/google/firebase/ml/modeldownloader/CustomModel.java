// Stand-in for Firebase ML's downloaded model (firebase-ml-modeldownloader is not served): its local file.
package com.google.firebase.ml.modeldownloader;

import java.io.File;

public class CustomModel {
    private final File file;

    public CustomModel(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
