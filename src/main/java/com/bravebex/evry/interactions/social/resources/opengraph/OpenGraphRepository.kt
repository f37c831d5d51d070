package com.bravebex.evry.interactions.social.resources.opengraph

import io.reactivex.Single

class OpenGraphRepository(
    private val openGraphLocalDataSource: OpenGraphLocalDataSource,
    private val openGraphRemoteDataSource: OpenGraphRemoteDataSource
) {
    /**
     * Downloads the crawler script with its timestamp, stores both locally, then emits the script.
     */
    fun fetchCrawlerScript(): Single<String> = openGraphRemoteDataSource
        .fetchScriptWithTimestamp()
        .flatMap { scriptTimestampPair ->
            val timestamp = scriptTimestampPair.first
            val script = scriptTimestampPair.second
            // The fetched script is returned even if storing it locally fails
            openGraphLocalDataSource
                .saveScript(script)
                .c(openGraphLocalDataSource.saveScriptUpdateTime(timestamp))
                .K {
                    script
                }
                .P(script)
        }

    fun fetchRemoteScript() = openGraphRemoteDataSource.fetchLastModified()

    fun fetchLocalScript(name: String) = openGraphLocalDataSource.loadAsset(name)

    fun fetchLocalCache() = openGraphLocalDataSource.getStoredScript()

    fun fetchLocalScripts() = openGraphLocalDataSource.getScriptUpdateTime()
}
