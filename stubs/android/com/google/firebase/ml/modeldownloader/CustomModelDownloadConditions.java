// Stand-in for Firebase ML's download conditions (firebase-ml-modeldownloader is not served): none are set.
package com.google.firebase.ml.modeldownloader;

public class CustomModelDownloadConditions {
    public static class Builder {
        public CustomModelDownloadConditions build() {
            return new CustomModelDownloadConditions();
        }
    }
}
