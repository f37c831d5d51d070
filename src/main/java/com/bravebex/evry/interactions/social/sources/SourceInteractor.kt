/*
 * SourceInteractor serves source queries, search and creation from SourceRepository, and hands
 * resource loading to ResourcesInteractor. To load a source's resources, it fetches a page through
 * ResourcesInteractor. It then saves those resources, plus one source-to-resource link row each,
 * in a single repository transaction. A first page (offset 0) replaces the source's stored links,
 * and later pages add to them. getSourceResources reads those stored links back to rebuild the
 * list, while most other methods pass their arguments straight to the repository.
 */
package com.bravebex.evry.interactions.social.sources

import app.feed.Resource
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.model.data.source.BravebexSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.data.source.TopSourceWithCategory
import com.bravebex.evry.model.local.entity.SourceRefEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import paging.PagedData

class SourceInteractor(
        private val repository: SourceRepository,
        private val resourcesInteractor: ResourcesInteractor
) {
    // Stores the resources and their links to the source in one transaction;
    // the source's previous links are dropped first when replacing.
    private fun storeResources(sourceId: String, items: List<Resource>, replace: Boolean, isBravebexSource: Boolean) {
        // One link entity per resource, keyed by source id and resource id. An empty page yields
        // no links, but with replace set the old links are still deleted.
        val refItems = items.map { SourceRefEntity(sourceId, it.id) }
        repository.runTransaction {
            if (replace) {
                repository.deleteSourceRefs(sourceId)
            }
            // Resources are written before their links, inside the same transaction, so the links
            // are saved together with the resource rows they point to.
            resourcesInteractor.updateResources(items)
            repository.saveSourceRefs(refItems)
        }
    }

    fun getSources(ids: List<String>): Single<List<Source>> {
        return repository.getSourcesByIds(ids)
    }

    fun loadSource(sourceId: String, offset: Int, limit: Int): Single<List<Resource>> {
        // The source record is looked up first, and its resources are loaded from that record. If
        // the lookup fails, no resources are fetched and the error reaches the caller.
        return repository.loadSource(sourceId)
                .flatMap { loadSourceResources(it, offset, limit) }
    }

    fun loadSourceResources(source: Source, offset: Int, limit: Int): Single<List<Resource>> {
        return resourcesInteractor.loadResourcesForSource(source, offset, limit)
                .flatMap { items ->
                    return@flatMap Single.fromCallable {
                        // offset == 0 marks a fresh first page. For example, offset 0 with limit
                        // 20 clears earlier links and stores up to 20 new ones, while offset 20
                        // keeps those and appends the next page.
                        storeResources(source.id, items, offset == 0, source is BravebexSource)
                        items
                    }
                }
    }

    fun getTopSourceCategories(): Single<List<TopSourceCategory>> =
            repository.loadTopCrawlerSourcesByCategory()

    fun getTopSourceCategoriesFor(category: String): Single<List<TopSourceCategory>> =
            repository.loadTopCrawlerSourcesByCategory(category)

    fun getTopSourcesWithCategory(): Flowable<List<TopSourceWithCategory>> =
            repository.observeTopCrawlerSourcesByCategories()

    fun getSourcesByCategory(category: String): Flowable<List<Source>> =
            repository.observeTopCrawlerSourcesByCategory(category)

    fun searchSourceDomains(query: String, offset: Int, limit: Int): Single<PagedData<SourceDomain>> {
        return repository.searchSources(query, offset, limit)
    }

    fun addSource(title: String, iconUrl: String, url: String, type: SourceType): Single<String> {
        // Only RSS creates a source. Other types return Single.never(), which emits neither a
        // value nor an error, so a subscriber waiting on it never completes.
        return when (type) {
            SourceType.RSS -> repository.createSource(title, iconUrl, url)
            else -> Single.never()
        }
    }

    fun clearSources(): Completable {
        return repository.deleteSourcesRefs()
    }

    fun getSourceCategories() = repository.getSourceCategories()

    fun getSourcesPage(offset: Int, limit: Int) = repository.getSourcesPage(offset, limit)

    fun getSourcesInCategory(category: String) = repository.getCrawlerSourcesByCategory(category)

    fun getSource(sourceId: String) = repository.getSource(sourceId)

    fun searchAiPlatforms(query: String, urls: List<String>, skip: Int, limit: Int) = repository.searchAiPlatforms(query, urls, skip, limit)

    fun getAiPlatforms(urls: List<String>, skip: Int, limit: Int) = repository.getAiPlatforms(urls, skip, limit)

    fun searchAiCategories(query: String, ids: List<String>, skip: Int, limit: Int) = repository.searchAiCategories(query, ids, skip, limit)

    fun getSourceResources(sourceId: String, sourceLimit: Int): Single<List<Resource>> {
        // Reads up to sourceLimit stored link rows and loads the resources by their ids. The
        // result reflects what loadSourceResources last saved, not a fresh fetch.
        return repository.getSourceRefs(sourceId, sourceLimit).flatMap {
            resourcesInteractor.loadResources(it.map { it.resourceId })
        }
    }

    fun getSourceResourcesPage(sourceId: String, sourceLimit: Int): Single<List<Resource>> {
        return resourcesInteractor.loadResourcesForId(sourceId, sourceLimit)
    }

    fun getSourcesByCategoryPage(categoryId: String, page: Int, perPage: Int) =
            repository.getSourcesByCategory(categoryId, page * perPage, perPage)

    fun searchSourcesInCategory(idsFirst: List<String>, categoryId: String, query: String, skip: Int, limit: Int) =
            repository.searchSourcesByCategory(idsFirst, categoryId, query, skip, limit)

    fun searchSourcesByIds(query: String, ids: List<String>, category: String, skip: Int, limit: Int) =
            repository.searchSourcesByIdsAndCategory(query, ids, category, skip, limit)

    fun getSourcesByIdList(ids: List<String>) = repository.getSourcesByIdList(ids)

    fun searchSourcesIn(query: String, ids: List<String>, skip: Int, limit: Int) =
            repository.searchSourcesInIds(query, ids, skip, limit)

    fun searchSourcesFiltered(ids: List<String>, query: String, skip: Int, limit: Int) =
            repository.searchSourcesByIdsAndQuery(ids, query, skip, limit)

    fun getSpaceResources(spaceTag: String, sourceLimit: Int): Single<List<Resource>> {
        return resourcesInteractor.loadSpaceResources(spaceTag, sourceLimit)
    }

    fun getAllSources(offset: Int, limit: Int) = repository.getAllSources(offset, limit)

    companion object
}
