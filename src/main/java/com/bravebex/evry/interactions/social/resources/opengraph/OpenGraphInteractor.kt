/*
 * Builds the OpenGraph extraction script for injection into a page, and parses the JSON result
 * into OpenGraphMetadata. getOpenGraphScript compares a stored update time with the remote one to
 * choose between a fresh download and the cache. It falls back to the other source, then to a
 * local script named og.js. Finally it appends a JavaScript function that routes results to a
 * chrome_extension bridge. jsonToMetadata decodes with one lazily built Gson instance.
 */
package com.bravebex.evry.interactions.social.resources.opengraph

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.model.data.OpenGraphMetadata
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class OpenGraphInteractor(
    private val openGraphRepository: OpenGraphRepository,
    private val schedulers: SchedulerProvider
) {
    private val gson by lazy { GsonBuilder().create() }

    fun getOpenGraphScript(): Single<String> {
        val scriptUpdateTime = openGraphRepository.fetchLocalScripts()
            .subscribeOn(schedulers.io())
        val lastModified = openGraphRepository.fetchRemoteScript()
            .subscribeOn(schedulers.io())
        // Prefer the remote script when no update time is stored or the remote one has changed
        val updateScript = Single.zip(scriptUpdateTime, lastModified,
            BiFunction<String, String, Boolean> { localTime, remoteTime ->
                localTime.isEmpty() || localTime != remoteTime
            }
        ).onErrorReturnItem(true)
            .flatMap {
                // A failed time lookup also becomes true, so download is tried first. For example,
                // stored "" or stored "A" against remote "B" both mean download.
                if (it) {
                    // If the download fails, the cached copy is used; the else branch does the
                    // reverse.
                    openGraphRepository.fetchCrawlerScript()
                        .onErrorResumeNext(
                            openGraphRepository.fetchLocalCache())
                } else {
                    openGraphRepository.fetchLocalCache()
                        .onErrorResumeNext(
                            openGraphRepository.fetchCrawlerScript())
                }
            }
        // The og.js script is used only when both earlier sources fail.
        return updateScript
            .onErrorResumeNext(openGraphRepository.fetchLocalScript("og.js"))
            .map {
                // The appended function takes an id and installs window.__fd_metaReportingObject.
                // Its success handler stamps that id on the result and passes it as JSON to
                // ogResultSuccess, while errors pass their message to ogResultFailed.
                it + "\nfunction fd_exctractMetadata(id){" +
                        "const _id = id;" +
                        "window.__fd_metaReportingObject={" +
                        "success:function(obj){" +
                        "obj.id=_id;" +
                        "chrome_extension.ogResultSuccess(JSON.stringify(obj));" +
                        "}," +
                        "error:function(err){chrome_extension.ogResultFailed(err.message);}" +
                        "};" +
                        "}"
            }
    }

    /**
     * Parsing runs inside fromCallable, so malformed JSON reaches the subscriber as an error.
     */
    fun jsonToMetadata(json: String) = Single.fromCallable {
        resolveGson().fromJson(json, OpenGraphMetadata::class.java)
    }

    private fun resolveGson() = gson
}
