/*
 * Exposes a Firebase ML custom model download as an RxJava Single of the model's local file. The
 * download starts only when the Single is subscribed. downloadModel then requests the named model
 * with default conditions and attaches three listeners to the returned Task. The completion
 * listener emits the file, but only for a successful task. The cancellation and failure listeners
 * each emit an error.
 */
package com.bravebex.verifyid

import com.google.android.gms.tasks.Task
import com.google.firebase.ml.modeldownloader.CustomModel
import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException

class ModelDownloader {
    fun loadModel(name: String): Single<File> = Single
        .create<File> { emitter -> downloadModel(name, emitter) }

    companion object {
        private fun downloadModel(name: String, emitter: SingleEmitter<File>) {
            // No conditions are set on the builder, so its defaults apply.
            val conditions = CustomModelDownloadConditions.Builder()
                .build()

            FirebaseModelDownloader.getInstance()
                .getModel(
                    name,
                    DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND,
                    conditions,
                )
                .addOnCompleteListener { emitDownloadedFile(emitter, it) }
                .addOnCanceledListener { emitCancellation(emitter) }
                .addOnFailureListener { emitFailure(emitter, it) }
        }

        private fun emitDownloadedFile(emitter: SingleEmitter<File>, model: Task<CustomModel>) {
            // Failed and canceled tasks are reported by their own listeners
            if (!model.isSuccessful) return
            // A successful task whose model has no local file ends with FileNotFoundException
            // instead of a value.
            model.result.file?.let {
                emitter.onSuccess(it)
            } ?: run {
                emitter.onError(FileNotFoundException())
            }
        }

        private fun emitCancellation(emitter: SingleEmitter<File>) {
            emitter.onError(CancellationException())
        }

        private fun emitFailure(emitter: SingleEmitter<File>, throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}
