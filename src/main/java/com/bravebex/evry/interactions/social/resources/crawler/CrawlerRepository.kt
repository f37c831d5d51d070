/*
 * Combines the in-memory and remote crawler sources. Timestamp calls pass straight to local
 * storage, while the script is read from memory first and downloaded only when that read fails.
 */
package com.bravebex.evry.interactions.social.resources.crawler

import io.reactivex.Single

class CrawlerRepository(
    private val crawlerLocalDataSource: CrawlerLocalDataSource,
    private val crawlerRemoteDataSource: CrawlerRemoteDataSource
) {

    fun getTime(url: String) = crawlerLocalDataSource.getTime(url)

    fun getCrawlerScript(): Single<String> {
        return crawlerLocalDataSource.getScript()
            .onErrorResumeNext {
                crawlerRemoteDataSource.fetchCrawlerScript()
                    .flatMap { script ->
                        crawlerLocalDataSource.updateScript(script)
                            .toSingle { script }
                    }
            }

    }

    fun putTime(url: String, time: Long) {
        crawlerLocalDataSource.putTime(url, time)
    }
}
