/*
 * Returns a Firebase-backed fetcher, and the context argument is not used.
 */
package com.bravebex.evry.utils.remoteconfig

import android.content.Context

object RemoteConfigFetcherFactory {
    fun createFetcher(context : Context): RemoteConfigFetcher {
        return FirebaseConfigurationFetcher()
    }
}
