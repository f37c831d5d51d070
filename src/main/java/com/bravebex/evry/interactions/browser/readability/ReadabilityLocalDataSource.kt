/*
 * Caches readability scripts. Named assets persist in shared preferences under a prefixed key,
 * bundled copies come from the app's assets, and the manifest lives only in memory for this
 * instance. The observe methods report a missing entry as an error rather than an empty value, so
 * callers can fall back with Rx error handling.
 */
package com.bravebex.evry.interactions.browser.readability

import android.content.Context
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.readAssetSafely
import com.bravebex.evry.extensions.setStringProperty
import io.reactivex.Completable
import io.reactivex.Single
import app.prefs.PreferencesProvider

class ReadabilityLocalDataSource(
    private val context: Context,
    private val sharedPreferences: PreferencesProvider
) {
    /**
     * An empty string means no manifest is cached, so storing an empty manifest still reads as
     * missing.
     */
    private var manifest = ""

    fun observeAsset(name: String): Single<String> =
        Single.create { emitter ->
            val preferences = sharedPreferences.get()
            // The key is the prefix plus the asset name, the same key setAsset writes.
            val script = preferences.getString("$PROPERTY_KEY_PREFIX$name", null)
            if (script != null) emitter.onSuccess(script)
            else emitter.onError(NullPointerException())
        }

    fun observeManifest() = Single.create<String> { emitter ->
        if (manifest.isNotEmpty()) emitter.onSuccess(manifest)
        else emitter.onError(RuntimeException("Manifest is not cached"))
    }

    fun getAsset(name: String): Single<String> = Single.fromCallable { context.assets.readAssetSafely(name) }

    fun setAsset(name: String, data: String): Completable = fromCallable2 {
        sharedPreferences.get().setStringProperty("$PROPERTY_KEY_PREFIX$name", data)
    }

    fun setManifest(data: String): Completable = fromCallable2 { manifest = data }

    companion object {
        private const val PROPERTY_KEY_PREFIX = "ReadabilityScript_"
    }
}
