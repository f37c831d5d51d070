/*
 * Holds a script manifest together with a string-to-string map of assets.
 */
package app.feed

import com.bravebex.evry.model.data.ScriptManifestData

data class ScriptAssetsData(
    val manifest: ScriptManifestData,
    val assets: Map<String, String>
)
