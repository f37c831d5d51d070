/*
 * Talks to an extension app's content provider through ContentResolver.call and watches its work
 * status. Subclasses supply authority, and contentUri and workStatusUri are built from it.
 * sendAction and queryEnabled call the root URI, while getWorkStatus calls whichever URI it is
 * given. observeWorkStatus registers an observer whose changes re-query the status and pass it to
 * the handler, and stopObservingWorkStatus unregisters that observer.
 */
package com.bravebex.evry.appextensions

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.bravebex.evry.extensions.isTrue

abstract class ExtensionProvider {

    abstract val authority: String

    /**
     * Set by observeWorkStatus and read by stopObservingWorkStatus. Only the most recently created
     * observer is kept.
     */
    private var workStatusObserver: ContentObserver? = null

    private class WorkStatusObserver(
        private val onWorkStatusHandler: (String) -> Unit,
        private val provider: ExtensionProvider,
        private val contentResolver: ContentResolver,
        private val uri: Uri,
        handler: Handler
    ) : ContentObserver(handler) {

        /**
         * Ignores selfChange and newUri and re-reads the status from the URI it was created with,
         * so any notified change leads to a fresh status call.
         */
        override fun onChange(selfChange: Boolean, newUri: Uri?) {
            onWorkStatusHandler(provider.getWorkStatus(contentResolver, uri))
        }
    }

    val contentUri: String
        get() = "content://$authority"

    open val workStatusUri: Uri
        get() = Uri
            .parse(contentUri)
            .buildUpon()
            .appendPath("work_status")
            .build()

    fun sendAction(contentResolver: ContentResolver, action: String) {
        contentResolver.call(Uri.parse(contentUri), action, null, null)
    }

    /**
     * A null Bundle or a missing work_status key gives Stopped's id, "stop".
     */
    open fun getWorkStatus(
        contentResolver: ContentResolver,
        uri: Uri
    ): String = contentResolver.call(uri, ExtensionCommand.GetStatus.id, null, null)
        ?.getString("work_status")
        ?: ExtensionStatus.Stopped.id

    open fun queryEnabled(contentResolver: ContentResolver): Boolean {
        return contentResolver.call(
            Uri.parse(contentUri),
            ExtensionCommand.GetPermissionsRequired.id,
            null,
            null)?.getBoolean("result").isTrue()
    }

    // Reports the stopped status when the provider can't be reached.
    fun observeWorkStatus(contentResolver: ContentResolver, onWorkStatusHandler: (String) -> Unit) {
        try {
            val uri = workStatusUri
            // The client is acquired only to check that the provider exists, and it is released at
            // once. When no provider exists, no observer is registered, but the status is still
            // queried below.
            val client = contentResolver.acquireContentProviderClient(uri)
            if (client != null) {
                client.release()
                // The no-argument Handler binds to the calling thread's Looper. On a thread
                // without one it throws, and the catch then reports stop.
                val handler = Handler()
                workStatusObserver = WorkStatusObserver(
                    onWorkStatusHandler,
                    this,
                    contentResolver,
                    uri,
                    handler
                )
                // notifyForDescendants is true, so changes on any path under work_status also
                // trigger onChange.
                contentResolver.registerContentObserver(
                    uri,
                    true,
                    workStatusObserver!!)
            }

            // Delivers the current status once right away, since the observer only fires on later
            // changes.
            onWorkStatusHandler(getWorkStatus(contentResolver, uri))
        } catch (e: Exception) {
            onWorkStatusHandler(ExtensionStatus.Stopped.id)
        }
    }

    fun stopObservingWorkStatus(contentResolver: ContentResolver) {
        workStatusObserver?.let {
            contentResolver.unregisterContentObserver(it)
        }
    }
}
