/*
 * Contract shared by the asset-backed and Firebase sources: load values with fetch, then read them
 * by key.
 */
package com.bravebex.evry.utils.remoteconfig

import io.reactivex.Completable

interface RemoteConfigFetcher {
    fun getLong(key: String): Long
    fun getBoolean(key: String): Boolean
    fun getString(key: String): String
    fun getAll(): Map<String, String?>
    fun fetch(force: Boolean): Completable
}
