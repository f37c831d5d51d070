/*
 * Reads configuration from Firebase Remote Config, with defaults from an XML resource registered
 * when the instance is created. fetch wraps fetchAndActivate in a Completable that completes on
 * success and errors on failure or cancellation. The getters read the activated values, falling
 * back to the defaults. getAll copies every value as a string and adds two fetch-metadata entries.
 */
package com.bravebex.evry.utils.remoteconfig

import com.bravebex.evry.R
import com.bravebex.flat.utils.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Completable
import java.util.concurrent.CancellationException

class FirebaseConfigurationFetcher : RemoteConfigFetcher {
    /**
     * setDefaultsAsync is not awaited, so the defaults take effect only once its task finishes.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(R.xml.config_defaults)
        }

    override fun getLong(key: String): Long = firebaseRemoteConfig.getLong(key)
    override fun getBoolean(key: String): Boolean = firebaseRemoteConfig.getBoolean(key)
    override fun getString(key: String): String = firebaseRemoteConfig.getString(key)
    override fun getAll(): Map<String, String?> {
        val result = hashMapOf<String, String?>()
        firebaseRemoteConfig.all.apply {
            for (key in keys) {
                // Every value is read back as a string whatever its source type, and a null value
                // becomes an empty string.
                result[key] = get(key)?.asString() ?: ""
            }
        }
        firebaseRemoteConfig.info.run {
            // These metadata keys share the map with config keys, so a config key with the same
            // name is overwritten.
            result["lastFetchStatus"] = lastFetchStatus.toString()
            result["fetchTimeMillis"] = fetchTimeMillis.toString()
        }
        return result
    }

    override fun fetch(force: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                // Forced or debug fetches bypass the one-hour timeout
                firebaseRemoteConfig.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder()
                        .setFetchTimeoutInSeconds(if (force || Utils.debug()) 0 else 3600)
                        .build()
                )
                firebaseRemoteConfig.fetchAndActivate()
                    .addOnSuccessListener {
                        emitter.onComplete()
                    }
                    .addOnFailureListener { e ->
                        emitter.onError(e)
                    }.addOnCanceledListener {
                        // Cancellation is reported as an error, so subscribers also get a terminal
                        // event in that case.
                        emitter.onError(CancellationException())
                    }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }
}
