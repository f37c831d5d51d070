/*
 * Lazily builds a single shared PollfishCacheImpl from a weakly held Context. inject or update
 * must run before provide, because reading the unset lateinit reference throws.
 */
package com.pollfish.internal.data.cache

import android.content.Context
import java.lang.ref.WeakReference

internal object CacheFactory {

    private lateinit var contextWeakReference: WeakReference<Context>
    private var cache: PollfishCacheImpl? = null

    fun inject(context: Context) {
        contextWeakReference = WeakReference(context)
    }

    fun provide(): PollfishCache? {
        if (cache == null) {
            // If the Context was collected, provide returns null without caching that result, so a
            // later call can still build the cache.
            val context = contextWeakReference.get() ?: return null
            cache = PollfishCacheImpl(context)
        }
        return cache
    }

    fun update(context: Context) {
        contextWeakReference = WeakReference(context)
        // A built cache also receives the new Context.
        cache?.update(context)
    }
}
