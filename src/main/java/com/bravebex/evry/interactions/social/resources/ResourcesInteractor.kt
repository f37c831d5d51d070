/*
 * Use-case layer over ResourcesRepository for loading, observing and updating feed resources, with
 * an AiSummaryRepository branch used only for the forYou source. Most methods delegate straight to
 * the repository and hand its Rx type back to the caller. updateWebResource holds the main logic:
 * it loads a resource by id, merges incoming Open Graph metadata over the stored article, and
 * writes through createWebResource only when a present value differs from the stored one. Page
 * numbers and limits are converted here before they reach the repository.
 */
package com.bravebex.evry.interactions.social.resources

import app.feed.Resource
import app.feed.SocialSection
import com.bravebex.evry.ai.summary.model.AiSummaryRepository
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.model.data.ArticleMetadata
import com.bravebex.evry.model.data.ContentMeta
import com.bravebex.evry.model.data.OpenGraphMetadata
import com.bravebex.evry.model.data.ResourceStats
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import paging.PagedData

class ResourcesInteractor(
    private val aiSummaryRepository: AiSummaryRepository,
    private val resourcesRepository: ResourcesRepository
) {

    fun updateResources(items: List<Resource>) {
        resourcesRepository.saveResourcesLocal(items)
    }

    fun updateWebResource(openGraphMetadata: OpenGraphMetadata): Completable =
        loadResource(openGraphMetadata.id)
            .flatMapCompletable { resource ->
                val article = (resource as? WebResource)?.contentMeta?.article
                // These stored article fields serve as fallbacks, and all of them are null when
                // the resource is not a WebResource or has no article.
                val articleAuthor = article?.author
                val articleDescription = article?.description
                val articlePublicationDataTs = article?.publicationDataTs
                val articleSummary = article?.summary
                val articleTickets = article?.tickets
                val articleRatingInfo = article?.tickerRatingInfo
                val newTitle = openGraphMetadata.title.nullIfEmpty()
                val newAuthor = openGraphMetadata.author.nullIfEmpty()
                // A relative preview path is resolved against the resource's own URL, while an
                // absolute one is kept unchanged.
                val newCover = openGraphMetadata.preview.nullIfEmpty()
                    ?.let { url ->
                        url.takeIf { UrlUtils.isAbsoluteUrl(it) }
                            ?: UrlUtils.resolveRelativeUrl(resource.url, url)
                    }
                val newDescription = openGraphMetadata.description.nullIfEmpty()
                // The date text must parse as a Long, and both unparsable text and 0 count as
                // missing, so "abc" and "0" each give null.
                val newPublicationDate = openGraphMetadata.publicationDate
                    ?.toLongOrNull()
                    ?.takeIf { it != 0L }

                // Each article field takes the new value, then the stored one, then an empty
                // default of "" or 0L, while summary, tickets and rating info are always copied
                // from the stored article.
                val rebuiltMeta = ContentMeta.create(
                    ArticleMetadata.create(
                        author = newAuthor ?: articleAuthor ?: "",
                        description = newDescription ?: articleDescription ?: "",
                        publicationDataTs = newPublicationDate ?: articlePublicationDataTs ?: 0L,
                        summary = articleSummary,
                        tickets = articleTickets,
                        tickerRatingInfo = articleRatingInfo
                    )
                )
                // Trimming happens before distinct, so " u" and "u" collapse into one entry, and
                // the resource's own URL and any non-absolute entry are then dropped.
                val urlsForAliases = openGraphMetadata.urls.orEmpty()
                    .map { it.trim() }
                    .distinct()
                    .filter { UrlUtils.isAbsoluteUrl(it) }
                    .filterNot { it == resource.url }
                // A write happens only when at least one incoming value is present and differs
                // from its stored counterpart, so changed alias URLs alone never trigger one.
                if ((newTitle != null && resource.title != newTitle) ||
                    (newCover != null && resource.description != newCover) ||
                    (newAuthor != null && articleAuthor != newAuthor) ||
                    (newDescription != null && articleDescription != newDescription) ||
                    (newPublicationDate != null && articlePublicationDataTs != newPublicationDate)
                ) {
                    // The title falls back to the stored title, and the preview falls back to
                    // resource.description unless the new cover is non-null and absolute.
                    createWebResource(
                        resource.id,
                        resource.url,
                        newTitle.orDefault(resource.title),
                        newCover
                            .takeIf { it != null && UrlUtils.isAbsoluteUrl(it) }
                            .orDefault(resource.description),
                        urlsForAliases,
                        rebuiltMeta
                    )
                } else {
                    Completable.complete()
                }
            }

    /**
     * Overwrites the fields of an existing web resource, keyed by id, through the repository;
     * updateWebResource calls it to persist the rebuilt metadata.
     */
    fun createWebResource(
        id: String,
        url: String,
        title: String,
        previewUrl: String,
        aliasUrls: List<String>,
        contentMeta: ContentMeta
    ): Completable =
        resourcesRepository.updateWebResource(
            id,
            url,
            title,
            previewUrl,
            aliasUrls,
            contentMeta
        )

    fun fetchResourceByUrl(url: String): Single<Resource> =
        resourcesRepository.getResourceByUrl(url, 60000)

    /**
     * Delegates to the repository's createWebResource, and contentMeta defaults to
     * ContentMeta.create() with no arguments.
     */
    fun loadOrCreateResource(
        url: String,
        title: String,
        previewUrl: String,
        aliasUrls: List<String>,
        contentMeta: ContentMeta = ContentMeta.create()
    ): Single<Resource> =
        resourcesRepository.createWebResource(
            url,
            title,
            previewUrl,
            aliasUrls,
            contentMeta
        )

    fun loadResource(resourceId: String): Single<Resource> =
        resourcesRepository.getOrLoadResourceById(resourceId)

    fun loadResourceFromUrl(resourceUrl: String): Single<Resource> =
        resourcesRepository.getCachedResourceByUrl(resourceUrl)

    fun loadResources(ids: List<String>): Single<List<Resource>> =
        resourcesRepository.getResourcesByIds(ids)

    fun loadResourcesForId(id: String, limit: Int): Single<List<Resource>> =
        resourcesRepository.getCachedSourceResources(
            id,
            if (limit > 0) {
                limit
            } else {
                -1
            }
        )

    fun loadSpaceResources(spaceTag: String, limit: Int): Single<List<Resource>> =
        resourcesRepository.getCachedSpaceResources(
            spaceTag,
            if (limit > 0) {
                limit
            } else {
                -1
            }
        )

    /**
     * Reads the stats, adds one to commentCount and writes them back; when the read fails,
     * counting starts from ResourceStats.empty().
     */
    fun incrementCommentsCount(resourceId: String): Completable =
        resourcesRepository.getResourceStatsById(resourceId)
            .onErrorReturn {
                FdLog.debug("ResourcesInteractor", "Can't find resources stats for $resourceId.")
                ResourceStats.empty().also { stats ->
                    resourcesRepository.updateResourceStats(stats, resourceId)
                }
            }
            .flatMapCompletable { resourceStats ->
                resourcesRepository.updateResourceStats(
                    resourceStats.copy(commentCount = resourceStats.commentCount + 1),
                    resourceId
                )
            }

    fun loadUserResourcePage(
        userId: String,
        types: String,
        offset: Int,
        limit: Int
    ): Single<PagedData<Resource>> =
        resourcesRepository.getUserResources(userId, types, offset, limit)

    fun loadResourcesForSource(
        source: Source,
        page: Int,
        pageSize: Int
    ): Single<List<Resource>> =
        if (source.id == "forYou") {
            // Here the page number becomes an offset, so page 2 with pageSize 20 reads from offset
            // 40. The page is stored as this source's resources and emitted only after that store
            // completes.
            aiSummaryRepository.getPage(page * pageSize, pageSize)
                .flatMap { resources ->
                    resourcesRepository.updateSourceResources(
                        source.id, resources, page * pageSize == 0
                    )
                        .toSingleDefault(resources)
                }
        } else {
            // Every other source is loaded from the repository with the same page * pageSize
            // offset.
            resourcesRepository.loadSourceResources(source, page * pageSize, pageSize)
        }

    fun loadSocialFeedResources(
        socialFeed: SocialSection,
        offset: Int,
        limit: Int
    ): Single<List<Resource>> =
        resourcesRepository.loadSocialFeedResources(
            socialFeed,
            offset,
            limit
        )

    fun loadSpaceResourcePage(
        spaceTag: String,
        offset: Int,
        limit: Int
    ): Single<PagedData<Resource>> =
        resourcesRepository
            .loadSpaceFeedResources(spaceTag, offset, limit)

    /**
     * Any error from the first load switches to the cached lookup by the same URL; that fallback
     * Single is created when the chain is built but is subscribed only if the first load fails.
     */
    fun loadResourceByUrlWithFallback(url: String): Single<Resource> =
        resourcesRepository.loadResourceByUrl(url)
            .onErrorResumeNext(resourcesRepository.getCachedResourceByUrl(url))

    fun loadSpaceTagResource(
        spaceTag: String
    ): Single<Resource> =
        loadResourceByUrlWithFallback("https://links.example/t/$spaceTag")

    fun observeResource(resourceId: String): Flowable<Resource> =
        resourcesRepository.findResourceById(resourceId)

    fun observeResourceByUrl(resourceUrl: String): Flowable<Resource> =
        resourcesRepository.findResourceByUrl(resourceUrl)

    fun saveResourceInfo(
        id: String,
        url: String,
        title: String
    ): Completable = resourcesRepository.updateStopWatchResource(
        id,
        url,
        title
    )

    companion object {
        // Gives the private repository to helpers outside the class, such as ResourceLocalUpdater,
        // which cannot read the field directly.
        fun getResourcesRepository(interactor: ResourcesInteractor): ResourcesRepository =
            interactor.resourcesRepository
    }
}
