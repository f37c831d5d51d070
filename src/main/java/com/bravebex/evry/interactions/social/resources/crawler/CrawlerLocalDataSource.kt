/*
 * Keeps crawler data in memory only: a per-URL timestamp map and one script string, both lost with
 * the instance. Timestamp access is synchronous, while the script is read through a Single.
 */
package com.bravebex.evry.interactions.social.resources.crawler

import com.bravebex.evry.extensions.fromCallable2
import io.reactivex.Completable
import io.reactivex.Single

class CrawlerLocalDataSource {
    private val timestamps = mutableMapOf<String, Long>()
    private var script = ""

    /**
     * Returns 0 for any URL never stored.
     */
    fun getTime(url: String) = timestamps[url] ?: 0L

    fun getScript(): Single<String> {
        // An empty string counts as absent, so storing an empty script makes later reads fail.
        return if (script.isEmpty()) {
            Single.error(Exception("No script stored"))
        } else {
            Single.just(script)
        }
    }

    fun putTime(url: String, time: Long) {
        timestamps[url] = time
    }

    fun updateScript(script: String): Completable {
        return fromCallable2 {
            this@CrawlerLocalDataSource.script = script
        }
    }
}
