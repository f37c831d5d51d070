/*
 * Serves remote config values parsed from the bundled config_stage_test XML resource. Until fetch
 * completes the map is empty, so each getter returns its default.
 */
package com.bravebex.evry.utils.remoteconfig

import android.content.Context
import com.bravebex.evry.extensions.fromAction
import com.bravebex.mobile.R
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import io.reactivex.Completable

class StageTestConfigurationFetcher(
    private val context: Context
) : RemoteConfigFetcher {

    private var values: HashMap<String, String> = HashMap()

    override fun getAll(): Map<String, String> = values

    fun getDouble(value: String): Double =
        values[value]?.toDoubleOrNull() ?: 0.0

    /**
     * Unlike getDouble, toLong throws NumberFormatException on a present but non-numeric value
     * instead of returning 0.
     */
    override fun getLong(value: String): Long =
        values[value]?.toLong() ?: 0L

    override fun getString(value: String): String =
        values[value] ?: ""

    override fun fetch(force: Boolean): Completable =
        fromAction {
            // Each fetch replaces the whole map with the parsed defaults.
            values = DefaultsXmlParser.getDefaultsFromXml(
                context,
                R.xml.config_stage_test
            ) as HashMap<String, String>
        }

    /**
     * toBoolean yields true only for "true" in any letter case, so any other stored text reads as
     * false.
     */
    override fun getBoolean(value: String): Boolean =
        values[value]?.toBoolean() ?: false
}
