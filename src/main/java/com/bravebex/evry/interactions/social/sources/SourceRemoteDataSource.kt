/*
 * Wraps two remote services behind one data source for creating, looking up and searching sources,
 * categories, platforms, top categories and domains. Most summaryApi calls send the default
 * locale's lower-case language and country codes and a fixed build key, and their paged replies go
 * through mapToAiPagedData. braveBexApi calls send country first and page through mapToPagedData.
 * createSource is the one method with extra logic: a failed create falls back to
 * emitResponseIdFallback, which may still produce an id from a forbidden error. The class keeps no
 * mutable state, and the locale is read again on every call, so a change of default locale applies
 * to the next request.
 */
package com.bravebex.evry.interactions.social.sources

import api.EvryApi
import api.SummaryAiService
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.extensions.mapToAiPagedData
import com.bravebex.evry.extensions.mapToPagedData
import com.bravebex.evry.extensions.toResponseIdSingle
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.local.AppBuildType
import com.bravebex.evry.model.remote.v4.ResponseWithSourceIdData
import com.bravebex.evry.model.remote.v4.SourcePostData
import com.bravebex.evry.presentation.sources.ai.categories.SourceCategory
import com.bravebex.evry.presentation.sources.ai.platforms.model.AiPlatform
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleEmitter
import paging.PagedData
import java.util.Locale

/**
 * Each method returns the injected service's Single, at most mapped to PagedData, and adds no
 * caching or retry of its own, so every subscription goes to the network.
 */
class SourceRemoteDataSource(
    private val braveBexApi: EvryApi,
    private val summaryApi: SummaryAiService
) {

    /**
     * Fixed once from AppBuildType.FIN_WIZE, so every call here that sends a build key sends this
     * same key, whatever build is running.
     */
    private val appBuildKey: String = AppBuildType.FIN_WIZE.key

    fun createSource(
        data: SourcePostData
    ): Single<String> {
        // toResponseIdSingle turns the create response into the new source id. If that Single
        // fails, onErrorResumeNext puts a new Single in its place, which either succeeds with an
        // id taken from a forbidden error or re-emits the original error. Callers therefore get a
        // single id-or-error result.
        return braveBexApi
            .createSource(data)
            .toResponseIdSingle()
            .onErrorResumeNext { error ->
                Single.create { emitter ->
                    emitResponseIdFallback(error, emitter)
                }
            }
    }

    // Falls back to the source id carried in the body of a forbidden error, otherwise passes the error on.
    private fun emitResponseIdFallback(error: Throwable, emitter: SingleEmitter<String>) {
        // Stays null unless parsing yields an id, so a non-forbidden error, a null source or a
        // null id all end in the original error being emitted.
        var ret: String? = null
        try {
            if (error is AuthErrors.ForbiddenException) {
                val errorBody = error.errorBody
                // An empty body is skipped before Gson is called, so it never reaches the parser.
                if (errorBody.isNotEmpty()) {
                    ret = Gson().fromJson(errorBody, ResponseWithSourceIdData::class.java)?.source?.id
                }
            }
        } catch (e: java.lang.Exception) {
            // A parse failure is only logged and not rethrown, so control still reaches the emit
            // below with ret unset.
            FdLog.logThrowable("toResponseIdFallbackSingle", e)
        }
        // isNullOrEmpty treats an empty id the same as a missing one, so only a non-empty id turns
        // the failure into success.
        if (!ret.isNullOrEmpty()) {
            emitter.onSuccess(ret)
        } else {
            emitter.onError(error)
        }
    }

    /**
     * skip and limit are passed on unchanged, ahead of the language code, country code and build
     * key.
     */
    fun getSources(skip: Int, limit: Int): Single<PagedData<Source>> {
        return summaryApi
            .getAllSources(
                skip,
                limit,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                appBuildKey
            )
            .mapToAiPagedData()
    }

    /**
     * Returns the service's list as it is, with no paging conversion.
     */
    fun getCategories(): Single<List<SourceCategory>> {
        return summaryApi.getCategories(
            Locale.getDefault().lowerLanguageCode,
            Locale.getDefault().lowerCountryCode,
            appBuildKey
        )
    }

    /**
     * Unlike the source and category searches, this call sends no build key. The url list goes
     * last, after the locale codes.
     */
    fun searchPlatforms(
        query: String,
        urls: List<String>,
        skip: Int,
        limit: Int
    ): Single<PagedData<AiPlatform>> {
        return summaryApi
            .searchPlatformsByUrls(
                skip,
                limit,
                query,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                urls
            )
            .mapToAiPagedData()
    }

    /**
     * Same argument layout as searchPlatforms without the query, so it also sends no build key.
     */
    fun getPlatformsByUrls(
        urls: List<String>,
        skip: Int,
        limit: Int
    ): Single<PagedData<AiPlatform>> {
        return summaryApi
            .getPlatformsOrderedByUrls(
                skip,
                limit,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                urls
            )
            .mapToAiPagedData()
    }

    /**
     * Sends only the id to braveBexApi, with no locale codes and no build key.
     */
    fun getSourceInfo(sourceId: String): Single<Source> {
        return braveBexApi.getSourceInfo(sourceId)
    }

    /**
     * The id list is this method's second parameter but the service's last argument, after the
     * build key.
     */
    fun searchCategories(
        query: String,
        ids: List<String>,
        skip: Int,
        limit: Int
    ): Single<PagedData<SourceCategory>> {
        return summaryApi
            .searchCategories(
                skip,
                limit,
                query,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                appBuildKey,
                ids
            )
            .mapToAiPagedData()
    }

    /**
     * The service takes the filter first and then offset and limit, unlike the skip-first order of
     * the neighbouring summaryApi calls, so argument positions must keep matching the service.
     */
    fun getSourcesByFilter(
        filter: String,
        offset: Int,
        limit: Int
    ): Single<PagedData<Source>> {
        return summaryApi
            .getSourcesByCategory(
                filter,
                offset,
                limit,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                appBuildKey
            )
            .mapToAiPagedData()
    }

    /**
     * categoryId and query move behind skip and limit in the service call, and idsFirst is sent
     * last.
     */
    fun getSourcesByCategoryOrdered(
        idsFirst: List<String>,
        categoryId: String,
        query: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<Source>> {
        return summaryApi
            .getSourcesByCategoryOrderedByIds(
                skip,
                limit,
                categoryId,
                query,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                appBuildKey,
                idsFirst
            )
            .mapToAiPagedData()
    }

    /**
     * The service wants query before category, and ids last, which differs from this method's
     * parameter order.
     */
    fun searchSourcesByCategory(
        query: String,
        ids: List<String>,
        category: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<Source>> {
        return summaryApi
            .searchSourcesByCategory(
                skip,
                limit,
                query,
                category,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                appBuildKey,
                ids
            )
            .mapToAiPagedData()
    }

    /**
     * An unpaged lookup in which the id list comes before the build key and no locale codes are
     * sent.
     */
    fun getSourcesByIds(ids: List<String>): Single<List<Source>> {
        return summaryApi.getSourcesByIds(ids, appBuildKey)
    }

    fun searchSources(
        query: String,
        ids: List<String>,
        skip: Int,
        limit: Int,
    ): Single<PagedData<Source>> {
        return summaryApi
            .searchSources(
                skip,
                limit,
                query,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                appBuildKey,
                ids
            )
            .mapToAiPagedData()
    }

    fun getOrderedSourcesByIds(
        ids: List<String>,
        query: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<Source>> {
        return summaryApi
            .getSourcesOrderedByIds(
                skip,
                limit,
                query,
                Locale.getDefault().lowerLanguageCode,
                Locale.getDefault().lowerCountryCode,
                appBuildKey,
                ids
            )
            .mapToAiPagedData()
    }

    fun getTopSourceCategories(): Single<List<TopSourceCategory>> {
        // braveBexApi endpoints take country before language, the reverse of summaryApi, so keep
        // this order when adding parameters.
        return braveBexApi
            .getTopCrawlerCategories(
                Locale.getDefault().lowerCountryCode,
                Locale.getDefault().lowerLanguageCode,
            )
    }

    fun getTopSourcesByCategory(category: String): Single<List<TopSourceCategory>> {
        // Same country-then-language order as the other braveBexApi calls.
        return braveBexApi
            .getTopSourcesByCategory(
                category,
                Locale.getDefault().lowerCountryCode,
                Locale.getDefault().lowerLanguageCode
            )
    }

    fun getTopSources(
        offset: Int,
        limit: Int,
    ): Single<PagedData<Source>> {
        // braveBexApi pages go through mapToPagedData, while summaryApi pages use
        // mapToAiPagedData; the two kinds of response are not interchangeable.
        return braveBexApi
            .getTopSources(
                offset,
                limit,
                Locale.getDefault().lowerCountryCode,
                Locale.getDefault().lowerLanguageCode,
            )
            .mapToPagedData()
    }

    /**
     * Here the build key comes before the id list, the reverse of getSourcesByIds, so check
     * argument order when editing either call.
     */
    fun getTopicsByIds(ids: List<String>): Single<List<Source>> {
        return summaryApi.getTopicsByIds(appBuildKey, ids)
    }

    fun searchSourceDomains(query: String, offset: Int, limit: Int): Single<PagedData<SourceDomain>> {
        // Country before language, as in the other braveBexApi calls.
        return braveBexApi
            .searchSourceDomains(
                offset,
                limit,
                query,
                Locale.getDefault().lowerCountryCode,
                Locale.getDefault().lowerLanguageCode,
            )
            .mapToPagedData()
    }
}
