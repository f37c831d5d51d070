package app.compat

import androidx.annotation.RestrictTo

/**
 * Records that this library group has been initialized.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object LibraryGroupMarker {
    private val TAG = LibraryGroupMarker::class.java.canonicalName
    /**
     * Only ever set to true; nothing here resets it.
     */
    private var initialized = false

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
