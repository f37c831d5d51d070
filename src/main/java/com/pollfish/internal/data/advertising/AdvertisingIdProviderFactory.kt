/*
 * Lazily creates one Google-backed advertising id provider from a weakly held context and reuses
 * it. update replaces the context and passes it on to the provider if one exists.
 */
package com.pollfish.internal.data.advertising

import android.content.Context
import java.lang.ref.WeakReference

internal object AdvertisingIdProviderFactory {

    private lateinit var contextWeakReference: WeakReference<Context>
    private var advertisingIdProvider: GoogleAdvertisingIdProvider? = null

    fun inject(context: Context) {
        contextWeakReference = WeakReference(context)
    }

    fun provide(): AdvertisingIdProvider? {
        // Returns null when no provider exists yet and the context has already been collected.
        return advertisingIdProvider ?: contextWeakReference.get()?.let { cntxt ->
            GoogleAdvertisingIdProvider(cntxt).also {
                advertisingIdProvider = it
            }
        }
    }

    fun update(context: Context) {
        contextWeakReference = WeakReference(context)
        advertisingIdProvider?.update(context)
    }
}
