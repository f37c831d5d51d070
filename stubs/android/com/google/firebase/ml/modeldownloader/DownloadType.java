// Stand-in for Firebase ML's download types (firebase-ml-modeldownloader is not served).
package com.google.firebase.ml.modeldownloader;

public enum DownloadType {
    LOCAL_MODEL_UPDATE_IN_BACKGROUND
}
