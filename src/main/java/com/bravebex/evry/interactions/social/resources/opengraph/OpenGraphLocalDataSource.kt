/*
 * Persists the OpenGraph script and its update time as string preferences under two keys, and
 * reads bundled assets. The preference read, time read and asset read happen inside Singles, so
 * the work runs on subscription.
 */
package com.bravebex.evry.interactions.social.resources.opengraph

import android.content.Context
import app.prefs.PreferencesProvider
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.readAssetSafely
import com.bravebex.evry.extensions.setStringProperty
import io.reactivex.Single

class OpenGraphLocalDataSource(
    private val context: Context,
    private val sharedPreferences: PreferencesProvider
) {
    fun loadAsset(name: String) = Single.fromCallable {
        context.assets.readAssetSafely(name)
    }

    /**
     * An empty stored value is reported as an error, so callers can fall back to another source.
     */
    fun getStoredScript() = Single.create<String> {
        getSharedPreferences().get().getStringProperty(KEY_OG_SCRIPT, "")
            .let { script ->
                if (script.isEmpty()) {
                    it.onError(Exception("Script is not stored"))
                } else {
                    it.onSuccess(script)
                }
            }
    }

    fun getSharedPreferences(): PreferencesProvider = sharedPreferences

    /**
     * Emits an empty string, not an error, when no time is stored.
     */
    fun getScriptUpdateTime() = Single.fromCallable {
        getSharedPreferences().get().getStringProperty(KEY_OG_SCRIPT_TIME, "")
    }

    fun setScript(script: String) = fromCallable2 {
        getSharedPreferences().get().setStringProperty(KEY_OG_SCRIPT, script)
    }

    fun setScriptUpdateTime(time: String) = fromCallable2 {
        getSharedPreferences().get().setStringProperty(KEY_OG_SCRIPT_TIME, time)
    }

    companion object {
        /**
         * These strings are the preference keys; renaming them orphans values already stored.
         */
        private const val KEY_OG_SCRIPT = "KEY_OG_SCRIPT"
        private const val KEY_OG_SCRIPT_TIME = "KEY_OG_SCRIPT_TIME"
    }
}
