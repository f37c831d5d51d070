/*
 * Adapts an upload-success callback into one that completes a CompletableEmitter. The emitter must
 * be assigned before the callback runs, or the lateinit read throws.
 */
package com.bravebex.evry.interactions.system

import com.google.firebase.storage.UploadTask
import io.reactivex.CompletableEmitter

class UploadCompleteListener: (UploadTask.TaskSnapshot) -> Unit {
    lateinit var emitter: CompletableEmitter
    fun onUploadComplete(it: UploadTask.TaskSnapshot) {
        this.emitter.onComplete()
    }

    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
        onUploadComplete(snapshot)
    }

}
