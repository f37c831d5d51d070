/*
 * SourceRepository puts one API over a remote source service and a local cache. Search, paging and
 * category lookups go straight to the remote data source. Observed lists, source refs and
 * transactions stay local. Some remote results are also written into the cache: top categories,
 * the AI-suggestion page, and single sources loaded after a local miss.
 */
package com.bravebex.evry.interactions.social.sources

import paging.PagedData

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.data.source.TopSourceWithCategory
import com.bravebex.evry.model.local.entity.SourceRefEntity
import com.bravebex.evry.model.remote.v4.SourcePostData
import com.bravebex.evry.model.remote.v4.SourceRssData
import com.bravebex.evry.presentation.sources.ai.categories.SourceCategory
import com.bravebex.evry.presentation.sources.ai.platforms.model.AiPlatform

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

/**
 * The class holds no state beyond the two injected data sources, so any caching comes only from
 * the writes these methods make to the local side.
 */
class SourceRepository(
    private val sourceRemoteDataSource: SourceRemoteDataSource,
    private val sourceLocalDataSource: SourceLocalDataSource
) {
    // Saving to the local cache is best effort: the loaded categories are returned even if it fails.
    fun loadTopCrawlerSourcesByCategory(): Single<List<TopSourceCategory>> =
        sourceRemoteDataSource.getTopSourceCategories()
            .flatMap { categories ->
                fromCallable2 { sourceLocalDataSource.saveTopSourceCategories(categories) }
                    .toSingle { categories }
                    .onErrorReturn { categories }
            }

    /**
     * This works like the parameterless overload but asks for one category, and it saves the
     * result the same best-effort way.
     */
    fun loadTopCrawlerSourcesByCategory(category: String): Single<List<TopSourceCategory>> =
        sourceRemoteDataSource.getTopSourcesByCategory(category)
            .flatMap { categories ->
                fromCallable2 { sourceLocalDataSource.saveTopSourceCategories(categories) }
                    .toSingle { categories }
                    .onErrorReturn { categories }
            }

    /**
     * This reads only from the local cache, so it shows what the two load methods above last saved
     * there.
     */
    fun observeTopCrawlerSourcesByCategories(): Flowable<List<TopSourceWithCategory>> =
        sourceLocalDataSource.observeTopCrawlerSourcesByCategories()

    fun observeTopCrawlerSourcesByCategory(category: String): Flowable<List<Source>> =
        sourceLocalDataSource.observeTopCrawlerSourcesByCategory(category)

    /**
     * The runnable runs in whatever transaction the local data source provides, so it can group
     * several cache writes.
     */
    fun runTransaction(transaction: Runnable) {
        sourceLocalDataSource.runTransaction(transaction)
    }

    fun searchSources(query: String, offset: Int, limit: Int): Single<PagedData<SourceDomain>> =
        sourceRemoteDataSource.searchSourceDomains(query, offset, limit)

    fun searchAiPlatforms(query: String, urls: List<String>, skip: Int, limit: Int): Single<PagedData<AiPlatform>> =
        sourceRemoteDataSource.searchPlatforms(query, urls, skip, limit)

    fun searchAiCategories(query: String, ids: List<String>, skip: Int, limit: Int): Single<PagedData<SourceCategory>> =
        sourceRemoteDataSource.searchCategories(query, ids, skip, limit)

    /**
     * The idsFirst list is passed to the ordered endpoint along with the category, query and
     * paging values.
     */
    fun searchSourcesByCategory(idsFirst: List<String>, categoryId: String, query: String, skip: Int, limit: Int): Single<PagedData<Source>> =
        sourceRemoteDataSource.getSourcesByCategoryOrdered(idsFirst, categoryId, query, skip, limit)

    fun searchSourcesByIdsAndCategory(query: String, ids: List<String>, category: String, skip: Int, limit: Int): Single<PagedData<Source>> =
        sourceRemoteDataSource.searchSourcesByCategory(query, ids, category, skip, limit)

    // A non-positive limit is passed on as -1.
    fun getSourceRefs(sourceId: String, limit: Int): Single<List<SourceRefEntity>> =
        sourceLocalDataSource.getSourceRefs(sourceId, if (limit > 0) limit else -1)

    /**
     * This writes synchronously when called; unlike the Rx-returning methods, nothing waits for a
     * subscription.
     */
    fun saveSourceRefs(items: List<SourceRefEntity>): Unit =
        sourceLocalDataSource.saveSourceRefs(items)

    fun deleteSourceRefs(sourceId: String): Unit =
        sourceLocalDataSource.deleteSourceRefs(sourceId)

    /**
     * Wrapping the clear in fromCallable2 defers it until the returned Completable is subscribed.
     */
    fun deleteSourcesRefs(): Completable =
        fromCallable2 { sourceLocalDataSource.clearSourceRefs() }

    fun getSourceCategories(): Single<List<SourceCategory>> {
        return sourceRemoteDataSource.getCategories()
    }

    /**
     * Each fetched page is stored through setAiSuggestionSources before it is emitted. Nothing
     * catches errors here, so if that save fails the whole Single fails, unlike the top-category
     * loads.
     */
    fun getAllSources(offset: Int, limit: Int): Single<PagedData<Source>> =
        sourceRemoteDataSource.getSources(offset, limit).flatMap { result ->
            sourceLocalDataSource.setAiSuggestionSources(result.itemList).andThen(result.toSingle())
        }

    // The "all_ai_sources" category is served by the unfiltered sources endpoint.
    fun getSourcesByCategory(categoryId: String, skip: Int, limit: Int): Single<PagedData<Source>> =
        if (categoryId == "all_ai_sources") {
            // The skip value is passed on as the offset, so paging matches getAllSources, but
            // nothing is stored locally on this path.
            sourceRemoteDataSource.getSources(skip, limit)
        } else {
            sourceRemoteDataSource.getSourcesByFilter(categoryId, skip, limit)
        }

    fun getSourcesPage(offset: Int, limit: Int): Single<PagedData<Source>> =
        sourceRemoteDataSource.getTopSources(offset, limit)

    fun getCrawlerSourcesByCategory(category: String): Single<List<Source>> =
        sourceLocalDataSource.getCrawlerSourcesByCategory(category)


    fun getSourcesByIds(ids: List<String>): Single<List<Source>> =
        sourceRemoteDataSource.getSourcesByIds(ids)


    fun getAiPlatforms(urls: List<String>, skip: Int, limit: Int): Single<PagedData<AiPlatform>> =
        sourceRemoteDataSource.getPlatformsByUrls(urls, skip, limit)


    /**
     * This delegates to getTopicsByIds, not to getSourcesByIds as the method above does.
     */
    fun getSourcesByIdList(ids: List<String>): Single<List<Source>> =
        sourceRemoteDataSource.getTopicsByIds(ids)


    /**
     * A local lookup is tried first, and any error from it switches to the remote load.
     * loadSource(sourceId) is called when the chain is built, so getSourceInfo runs every time.
     * Its Single is only subscribed after a local failure.
     */
    fun getSource(sourceId: String): Single<Source> = sourceLocalDataSource.getById(sourceId)
        .onErrorResumeNext(loadSource(sourceId))


    /**
     * The fetched source is inserted into the cache inside doOnSuccess. An exception thrown by
     * insertSource turns into an error from this Single.
     */
    fun loadSource(sourceId: String): Single<Source> =
        sourceRemoteDataSource.getSourceInfo(sourceId)
            .doOnSuccess { source ->
                sourceLocalDataSource.insertSource(source)
            }


    fun searchSourcesInIds(query: String, ids: List<String>, skip: Int, limit: Int): Single<PagedData<Source>> =
        sourceRemoteDataSource.searchSources(query, ids, skip, limit)

    fun searchSourcesByIdsAndQuery(ids: List<String>, query: String, skip: Int, limit: Int): Single<PagedData<Source>> {
        return sourceRemoteDataSource.getOrderedSourcesByIds(ids, query, skip, limit)
    }

    fun createSource(title: String, iconUrl: String, url: String): Single<String> {
        // The request is always marked with the RSS source type key, and the given url is wrapped
        // as its RSS data.
        val requestData = SourcePostData(
            title,
            iconUrl,
            SourceType.RSS.key,
            SourceRssData(url)
        )
        // The Single emits whatever String the remote create call returns. Nothing is written to
        // the local cache here.
        return sourceRemoteDataSource.createSource(requestData)
    }
}
