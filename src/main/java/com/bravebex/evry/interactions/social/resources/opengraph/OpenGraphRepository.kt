/*
 * Bridges the OpenGraph local and remote data sources: fetchCrawlerScript downloads a script with
 * its timestamp and stores both locally, while the other methods delegate straight to one source.
 */
package com.bravebex.evry.interactions.social.resources.opengraph

import io.reactivex.Single

class OpenGraphRepository(
    private val openGraphLocalDataSource: OpenGraphLocalDataSource,
    private val openGraphRemoteDataSource: OpenGraphRemoteDataSource
) {
    fun fetchCrawlerScript(): Single<String> = openGraphRemoteDataSource
        .fetchCrawlerScript()
        .flatMap { scriptTimestampPair ->
            val timestamp = scriptTimestampPair.first
            val script = scriptTimestampPair.second
            // The fetched script is returned even if storing it locally fails
            openGraphLocalDataSource
                .setScript(script)
                .andThen(openGraphLocalDataSource.setScriptUpdateTime(timestamp))
                .toSingle {
                    script
                }
                .onErrorReturnItem(script)
        }

    fun fetchRemoteScript() = openGraphRemoteDataSource.fetchCrawlerScriptLastModified()

    fun fetchLocalScript(name: String) = openGraphLocalDataSource.loadAsset(name)

    fun fetchLocalCache() = openGraphLocalDataSource.getStoredScript()

    fun fetchLocalScripts() = openGraphLocalDataSource.getScriptUpdateTime()
}
