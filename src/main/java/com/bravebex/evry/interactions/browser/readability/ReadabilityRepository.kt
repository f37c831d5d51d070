/*
 * Builds the readability script bundle: a JSON manifest listing asset file names, plus the text of
 * each listed asset, returned together as ScriptAssetsData. getReadabilityAssets gets the manifest
 * through getReadabilityManifest, parses it with Gson, then loads every listed asset through
 * getReadabilityAsset, which prefers local copies and fetches remotely on failure.
 * getFallbackScript does the same from local storage only, so any missing local file fails the
 * whole result.
 */
package com.bravebex.evry.interactions.browser.readability

import app.feed.ScriptAssetsData
import com.bravebex.evry.model.data.ScriptManifestData
import com.google.gson.GsonBuilder
import io.reactivex.Single

class ReadabilityRepository(
    private val readabilityLocalDataSource: ReadabilityLocalDataSource,
    private val readabilityRemoteDataSource: ReadabilityRemoteDataSource
) {
    private val gson = GsonBuilder().create()

    // Local copy first; on failure fetch remotely and cache, returning the content even if caching fails.
    private fun getReadabilityAsset(fileName: String): Single<Pair<String, String>> {
        return readabilityLocalDataSource.observeAsset(fileName)
            .onErrorResumeNext { throwable ->
                readabilityRemoteDataSource.fetchAsset(fileName)
                    .flatMap { content ->
                        readabilityLocalDataSource.setAsset(fileName, content)
                            .toSingle { content }
                            .onErrorReturn { content }
                    }
            }
            .map { Pair(fileName, it) }
    }

    // Stored manifest first, then the remote one (cached as asset and manifest), then the cached asset file.
    private fun getReadabilityManifest(fileName: String): Single<Pair<String, String>> {
        // If setAsset fails, setManifest is skipped, but the fetched content is still returned;
        // the later onErrorResumeNext also catches a failed remote fetch and reads the cached
        // manifest file instead.
        return readabilityLocalDataSource.observeManifest()
            .onErrorResumeNext { throwable ->
                readabilityRemoteDataSource.fetchAsset(fileName)
                    .flatMap { content ->
                        readabilityLocalDataSource
                            .setAsset(fileName, content)
                            .andThen(readabilityLocalDataSource.setManifest(content))
                            .toSingle { content }
                            .onErrorReturn { content }
                    }
            }
            .onErrorResumeNext { throwable ->
                readabilityLocalDataSource.observeAsset(fileName)
            }
            .map { Pair(fileName, it) }
    }

    fun getFallbackScript(): Single<ScriptAssetsData> {
        // Uses getAsset rather than observeAsset, with no remote step; a JSON parse error thrown
        // by Gson inside map becomes an error of the returned Single.
        return readabilityLocalDataSource.getAsset("manifest.json")
            .map { content ->
                gson.fromJson(content, ScriptManifestData::class.java)
            }
            .flatMap { manifest ->
                val assetsSources = manifest.assets.map { fileName ->
                    readabilityLocalDataSource.getAsset(fileName).map { Pair(fileName, it) }
                }
                // Merge runs all loads and emits pairs in completion order, not manifest order,
                // which is why each result carries its file name; one failed load errors the whole
                // bundle, and an empty asset list yields an empty map.
                Single.merge(assetsSources)
                    .toList()
                    .map { assets ->
                        val assetsMap = mutableMapOf<String, String>()
                        assets.forEach {
                            // A file name listed twice in the manifest ends up as a single map
                            // entry.
                            assetsMap[it.first] = it.second
                        }
                        ScriptAssetsData(manifest, assetsMap)
                    }
            }
    }

    fun getReadabilityAssets(): Single<ScriptAssetsData> {
        return getReadabilityManifest("manifest.json")
            .map { content ->
                gson.fromJson(content.second, ScriptManifestData::class.java)
            }
            .flatMap { manifest ->
                val assetsSources = manifest.assets.map { fileName ->
                    getReadabilityAsset(fileName)
                }
                // Each source already falls back from local to remote, so only an asset missing in
                // both places fails the bundle.
                Single.merge(assetsSources)
                    .toList()
                    .map { assets ->
                        val assetsMap = mutableMapOf<String, String>()
                        assets.forEach {
                            assetsMap[it.first] = it.second
                        }
                        ScriptAssetsData(manifest, assetsMap)
                    }
            }
    }

    companion object
}
