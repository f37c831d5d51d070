/*
 * Moves content resources between a remote API, a local resource store and the tables that link
 * resources to sources and spaces. Load methods fetch a page remotely, write it locally and then
 * re-emit the fetched data, so callers get results only after the write succeeds. For sources and
 * spaces, a page at offset 0 replaces earlier links and later pages add to them. URL lookups keep
 * a fetch time per URL, which getResourceByUrl compares with a caller-given window to choose
 * between the network and the cache. Create and update methods post to the server first and change
 * local storage only once that request succeeds.
 */
package com.bravebex.evry.interactions.social.resources

import feed.ContentResource
import app.feed.SocialSection
import app.feed.transformStats
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.interactions.social.sources.SourceLocalDataSource
import com.bravebex.evry.interactions.social.spaces.SpacesRepository
import com.bravebex.evry.model.data.ContentMeta
import com.bravebex.evry.model.data.ResourceStats
import com.bravebex.evry.model.data.ResourceTypes
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.local.entity.SourceRefEntity
import com.bravebex.evry.model.remote.v2.StopWatchPostData
import com.bravebex.evry.model.remote.v4.CreateResourceDataPostData
import com.bravebex.evry.model.remote.v4.ResourcePostData
import com.bravebex.evry.model.remote.v4.ShareResponseData
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import paging.PagedData
import retrofit2.HttpException

class ResourcesRepository(
    private val remoteDataSource: ResourcesRemoteDataSource,
    private val localDataSource: ResourcesLocalDataSource,
    private val sourceLocalDataSource: SourceLocalDataSource,
    private val spacesRepository: SpacesRepository
) {
    companion object

    fun getCachedResourceByUrl(url: String): Single<ContentResource> =
        localDataSource.getResourceByUrl(url)

    fun getResourceStatsById(resourceId: String): Single<ResourceStats> =
        localDataSource.getResourceById(resourceId).map { it.stats }

    fun getResourcesByIds(ids: List<String>): Single<List<ContentResource>> =
        localDataSource.getByIds(ids)

    fun getShareData(url: String): Single<ShareResponseData> =
        remoteDataSource
            .shareUrl(url)

    fun getCachedSourceResources(id: String, limit: Int): Single<List<ContentResource>> =
        localDataSource
            .getSocialFeedById(id, limit)

    fun getCachedSpaceResources(spaceTag: String, limit: Int): Single<List<ContentResource>> =
        localDataSource
            .getSpaceFeedByTag(spaceTag, limit)

    /**
     * Remote only: nothing from this page is written locally.
     */
    fun getUserResources(
        userId: String,
        types: String,
        offset: Int,
        limit: Int
    ): Single<PagedData<ContentResource>> =
        remoteDataSource
            .getResourcesByTypes(userId, types, offset, limit)

    /**
     * Example: offset 0 with limit 20 replaces the source's links with the 20 fetched ids, and
     * offset 20 then adds the next 20 alongside them.
     */
    fun loadSourceResources(
        source: Source,
        offset: Int,
        limit: Int
    ): Single<List<ContentResource>> =
        remoteDataSource.getResources(source, offset, limit)
            .flatMap { resources ->
                updateSourceResources(source.id, resources, offset == 0)
                    .toSingleDefault(resources)
            }

    /**
     * The offset is used only for the request; the stored social feed gets no replace flag from
     * this method.
     */
    fun loadSocialFeedResources(
        socialFeed: SocialSection,
        offset: Int,
        limit: Int
    ): Single<List<ContentResource>> =
        remoteDataSource.getSocialFeedResources(socialFeed, offset, limit)
            .flatMap { resources ->
                updateSocialFeedSourceResources(socialFeed.id, resources)
                    .toSingleDefault(resources)
            }

    /**
     * The whole PagedData is returned, but only its itemList is stored, with offset 0 replacing
     * the space feed.
     */
    fun loadSpaceFeedResources(
        spaceTag: String,
        offset: Int,
        limit: Int
    ): Single<PagedData<ContentResource>> =
        spacesRepository.getSpacesByTag(spaceTag, offset, limit)
            .flatMap { resources ->
                updateSpaceFeedSourceResources(spaceTag, resources.itemList, offset == 0)
                    .toSingleDefault(resources)
            }

    fun loadResourceByUrl(url: String): Single<ContentResource> =
        remoteDataSource.getResourceByUrl(url)
            .map {
                // When the response carries the user's own reaction and its count is positive,
                // that count is lowered by one before use. Example: reactions {like=5} with
                // myReaction "like" gives a stored and emitted count of 4, while a count of 0 or a
                // missing key leaves the resource unchanged.
                if (it.resourceSocialData.myReaction.isNotEmpty()) {
                    val reactions = it.stats.reactions[it.resourceSocialData.myReaction] ?: 0
                    if (reactions > 0) {
                        val stats: ResourceStats = it.stats.let { resourceStats ->
                            val newReactions = resourceStats.reactions.toMutableMap()
                            newReactions[it.resourceSocialData.myReaction] = reactions - 1
                            resourceStats.copy(reactions = newReactions)
                        }
                        it.transformStats { stats }
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
            .doOnSuccess {
                // The fetch time is recorded only after the resource is saved, and this time is
                // what getResourceByUrl checks.
                localDataSource.saveValidResource(it)
                localDataSource.putFetchTime(url, System.currentTimeMillis())
            }
            .doOnError {
                // A 404 also records a fetch time, so a missing URL is not requested again until
                // the cache window ends; any other error records nothing, so the next call
                // retries.
                if (it is HttpException && it.code() == 404) {
                    localDataSource.putFetchTime(url, System.currentTimeMillis())
                }
            }

    fun findResourceById(resourceId: String): Flowable<ContentResource> =
        localDataSource.observeById(resourceId)

    fun findResourceByUrl(resourceUrl: String): Flowable<ContentResource> =
        localDataSource.observeByUrl(resourceUrl)

    /**
     * The post always uses the fixed meta tag "text" and a pubDate of 0, whatever the content is.
     */
    fun updateStopWatchResource(id: String, url: String, title: String): Completable =
        remoteDataSource.postStopWatch(
            id,
            StopWatchPostData(
                uid = id,
                url = url,
                title = title,
                metaTags = listOf("text"),
                pubDate = 0L
            )
        )

    /**
     * Saves through saveValidResource, as the network paths do, while updateResourceStats uses
     * saveResource.
     */
    fun updateResourceLocal(resource: ContentResource): Completable =
        fromCallable2 {
            localDataSource.saveValidResource(resource)
        }

    /**
     * Only WebResource and UnknownResource can take new stats; any other type throws inside
     * doOnSuccess, and the returned Completable fails with that exception.
     */
    fun updateResourceStats(stats: ResourceStats, resourceId: String): Completable =
        localDataSource.getResourceById(resourceId)
            .doOnSuccess { resource ->
                val updatedResource = when (resource) {
                    is WebResource -> resource.copy(stats = stats)
                    is UnknownResource -> resource.copy(stats = stats)
                    else -> throw IllegalArgumentException("Resource of type ${resource::class.java} is not supported")
                }
                localDataSource.saveResource(updatedResource)
            }.ignoreElement()

    fun saveResourcesLocal(items: List<ContentResource>) {
        localDataSource.saveResources(items)
    }

    /**
     * Link entities are built before the transaction, and the delete, the resource save and the
     * link save all run inside one runTransaction block. With replace set, old links are removed
     * first, so resources missing from the new page lose their link to this source.
     */
    fun updateSourceResources(
        sourceId: String,
        items: List<ContentResource>,
        replace: Boolean
    ): Completable = fromCallable2 {
        val sourceRefs = items.map { SourceRefEntity(sourceId, it.id) }
        sourceLocalDataSource.runTransaction {
            if (replace) {
                sourceLocalDataSource.deleteSourceRefs(sourceId)
            }
            saveResourcesLocal(items)
            sourceLocalDataSource.saveSourceRefs(sourceRefs)
        }
    }

    private fun updateSocialFeedSourceResources(
        sourceId: String,
        items: List<ContentResource>
    ): Completable = fromCallable2 {
        sourceLocalDataSource.runTransaction {
            localDataSource.saveSocialFeed(sourceId, items)
        }
    }

    private fun updateSpaceFeedSourceResources(
        spaceTag: String,
        items: List<ContentResource>,
        replace: Boolean
    ): Completable = fromCallable2 {
        sourceLocalDataSource.runTransaction {
            localDataSource.saveSpaceFeed(spaceTag, items, replace)
        }
    }

    fun updateWebResource(
        id: String,
        url: String,
        title: String,
        previewUrl: String,
        aliasUrls: List<String>,
        contentMeta: ContentMeta
    ): Completable {
        // An empty id fails at once, without building a request or calling the server.
        return if (id.isEmpty()) {
            Completable.error(IllegalStateException("Response id can't be null or empty!"))
        } else {
            // fromCallable delays building the request until subscription.
            Single.fromCallable {
                ResourcePostData(
                    title = title,
                    previewUrl = previewUrl,
                    author = contentMeta.article?.author,
                    url = url,
                    type = ResourceTypes.WEB.key,
                    typeData = CreateResourceDataPostData(contentMeta),
                    aliasUrls = aliasUrls
                )
            }.flatMap {
                remoteDataSource.postResource(id, it)
            }.flatMapCompletable {
                fromCallable2 {
                    // Only title and previewUrl are updated locally, and only after the remote
                    // post succeeds; url, alias URLs and metadata are not written here.
                    localDataSource.updateMetadata(id, title, previewUrl)
                }
            }
        }
    }

    fun getResourceByUrl(url: String, cacheTime: Long): Single<ContentResource> {
        val lastFetchTime: Long = localDataSource.getFetchTime(url)
        // A stored time of 0 counts as never fetched. Example: with cacheTime 60000, a fetch 30000
        // ms ago reads the cache, and one 90000 ms ago reloads from the server and stores a new
        // time.
        return if (lastFetchTime == 0L || (System.currentTimeMillis() - lastFetchTime) > cacheTime) {
            loadResourceByUrl(url)
        } else {
            localDataSource.getResourceByUrl(url)
        }
    }

    fun createWebResource(
        url: String,
        title: String,
        previewUrl: String,
        aliasUrls: List<String>,
        contentMeta: ContentMeta
    ): Single<ContentResource> =
        Single.fromCallable {
            ResourcePostData(
                title = title,
                previewUrl = previewUrl,
                author = contentMeta.article?.author.nullIfEmpty(),
                url = url,
                type = ResourceTypes.WEB.key,
                typeData = CreateResourceDataPostData(contentMeta),
                aliasUrls = aliasUrls
            )
        }.flatMap { remoteDataSource.createResource(it) }
            .flatMap { response ->
                Single.create<ContentResource> { emitter ->
                    val responseId = response.rawId
                    // A response without an id fails the chain, so nothing is saved locally.
                    if (responseId.isNullOrEmpty()) {
                        emitter.onError(
                            IllegalStateException("Response id can't be null or empty!")
                        )
                    } else {
                        emitter.onSuccess(
                            WebResource.create(
                                id = responseId,
                                title = title,
                                previewUrl = previewUrl,
                                url = url,
                                contentMeta = contentMeta,
                                isNotSafe = false
                            )
                        )
                    }
                }
            }
            .flatMap { resource ->
                Single.fromCallable {
                    // The new resource is saved before it is emitted, so a save failure fails the
                    // Single.
                    localDataSource.saveValidResource(resource)
                    resource
                }
            }

    /**
     * Any local error, not just a missing row, falls back to the remote call, and the remote
     * result is not stored here.
     */
    fun getOrLoadResourceById(resourceId: String): Single<ContentResource> =
        localDataSource.getResourceById(resourceId).onErrorResumeNext { remoteDataSource.getResource(resourceId) }
}
