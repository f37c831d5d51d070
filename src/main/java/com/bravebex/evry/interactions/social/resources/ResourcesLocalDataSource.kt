/*
 * Stores Resource objects in the local database and reads them back, mapping between entities and
 * domain objects through ResourceMapper. Every read passes a mapped resource through
 * withSavedSocialContent, which attaches the social content stored under the resource's url, if
 * there is any. Writes turn resources into entities and store their social content separately,
 * keeping only content whose url is non-empty. Social and space feeds wrap each resource entity in
 * a feed row keyed by source id or space tag. Fetch times are kept apart from all of this, in an
 * in-memory map.
 */
package com.bravebex.evry.interactions.social.resources

import app.data.dao.ResourceDao
import app.data.dao.SocialContentDao
import app.data.dao.SocialFeedResourceDao
import app.data.dao.SpaceFeedResourceDao
import app.feed.Resource
import app.feed.withSocialContent
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.ResourceEntity
import com.bravebex.evry.model.local.entity.SocialFeedResourceEntity
import com.bravebex.evry.model.local.entity.SpaceFeedResourceEntity
import com.bravebex.evry.model.mappers.ResourceMapper
import io.reactivex.Flowable
import io.reactivex.Single

class ResourcesLocalDataSource(
    private val database: BraveBexDatabase
) {

    /**
     * Internal visibility lets DeleteResourcesAction call deleteAll on this DAO directly.
     */
    internal val resourceDao: ResourceDao = database.resourceDao()
    private val socialFeedDao: SocialFeedResourceDao = database.socialFeedResourceDao()
    private val spaceFeedDao: SpaceFeedResourceDao = database.spaceFeedResourceDao()
    private val socialContentDao: SocialContentDao = database.socialContentDao()
    /**
     * Held only in memory for the life of this instance and never written to the database;
     * getFetchTime returns 0 for a URL that was never recorded.
     */
    private val timestamps: HashMap<String, Long> = HashMap()

    // ======================================================================
    // Persistence Helpers
    // ======================================================================

    private fun saveSocialContent(resource: Resource) {
        // Skips resources with no social content, and content whose url is empty, which is the
        // same filter saveSocialContents applies to lists.
        resource.socialContent?.let { socialContent ->
            if (socialContent.url.isNotEmpty()) {
                socialContentDao.insertEntity(socialContent)
            }
        }
    }

    private fun saveSocialContents(resources: List<Resource>) {
        // Example: of three resources, one without social content and one whose content url is
        // empty, one entity remains; an empty result is still passed to insertAllEntities.
        val contents = resources.mapNotNull { it.socialContent }.filter { it.url.isNotEmpty() }
        socialContentDao.insertAllEntities(contents)
    }

    /**
     * Every read path goes through one of these three mappers, so each returned Resource carries
     * the social content stored for its url, or is returned unchanged when none is found.
     */
    private fun fromEntity(resourceEntity: ResourceEntity): Resource =
        ResourceMapper.toDomain(resourceEntity).withSavedSocialContent()

    /**
     * Only the wrapped resource entity is mapped; the feed row's key and source id are dropped.
     */
    private fun fromSocialFeedEntity(resourceEntity: SocialFeedResourceEntity): Resource =
        ResourceMapper.toDomain(resourceEntity.resource).withSavedSocialContent()

    private fun fromSpaceFeedEntity(resourceEntity: SpaceFeedResourceEntity): Resource =
        ResourceMapper.toDomain(resourceEntity.resource).withSavedSocialContent()

    /**
     * Runs inside runInTransaction when saveResource calls it, so the resource row and its social
     * content are written in one transaction.
     */
    private fun saveResourceInTransaction(resource: Resource) {
        resourceDao.insertEntity(resource.toEntity())
        saveSocialContent(resource)
    }

    /**
     * An empty string means leave the field unchanged: an empty title with a non-empty preview URL
     * issues only updatePreviewUrl, and if both are empty nothing is touched.
     */
    private fun updateTitleAndPreview(title: String, id: String, previewUrl: String) {
        if (title.isNotEmpty()) {
            resourceDao.updateTitle(id, title)
        }
        if (previewUrl.isNotEmpty()) {
            resourceDao.updatePreviewUrl(id, previewUrl)
        }
    }

    // ======================================================================
    // Extension Functions
    // ======================================================================

    private fun Resource.withSavedSocialContent(): Resource =
        socialContentDao.findSocialContentByUrl(url)?.let { withSocialContent(it) } ?: this

    private fun Resource.toEntity(): ResourceEntity = ResourceMapper.toEntity(this)

    // ======================================================================
    // Observe Operations
    // ======================================================================

    fun observeById(resourceId: String): Flowable<Resource> =
        resourceDao.observeResourceById(resourceId).map { fromEntity(it) }

    /**
     * Works like observeById but is keyed by URL; each emission from the DAO's Flowable is mapped
     * again and triggers a fresh social-content lookup.
     */
    fun observeByUrl(resourceUrl: String): Flowable<Resource> =
        resourceDao.getResourceByUrl(resourceUrl).map { fromEntity(it) }

    // ======================================================================
    // Single Resource Operations
    // ======================================================================

    fun getResourceById(id: String): Single<Resource> =
        Single.create { emitter ->
            val resourceEntity = resourceDao.getResourceById(id)
            // A missing row becomes an error instead of an item, because an RxJava Single cannot
            // emit null; subscribers receive a NullPointerException that names the id.
            if (resourceEntity == null) {
                emitter.onError(NullPointerException("Resource by id ($id) not found"))
            } else {
                emitter.onSuccess(fromEntity(resourceEntity))
            }
        }

    fun getResourceByUrl(url: String): Single<Resource> =
        Single.create { emitter ->
            val resourceEntity = resourceDao.findResourceByUrl(url)
            // Handles a missing row the same way as getResourceById, looking it up by URL through
            // findResourceByUrl.
            if (resourceEntity == null) {
                emitter.onError(NullPointerException("Resource by url ($url) not found"))
            } else {
                emitter.onSuccess(fromEntity(resourceEntity))
            }
        }

    fun getByIds(ids: List<String>): Single<List<Resource>> =
        Single.fromCallable {
            // Ids with no stored row are dropped, so the result can be shorter than ids, and the
            // order follows ids: for example, [a, missing, b] yields resources for a and b.
            ids.mapNotNull(resourceDao::getResourceById).map { fromEntity(it) }
        }

    // ======================================================================
    // Save Operations
    // ======================================================================

    fun saveResource(resource: Resource) {
        database.runInTransaction {
            saveResourceInTransaction(resource)
        }
    }

    fun saveResources(items: List<Resource>) {
        // Unlike saveResource, these two bulk inserts run without runInTransaction.
        resourceDao.insertAllEntities(items.map { it.toEntity() })
        saveSocialContents(items)
    }

    fun saveValidResource(resource: Resource) {
        // Throws IllegalArgumentException for an empty id before any database work, since
        // persistResourceMetadata looks up the stored row by id.
        require(resource.id.isNotEmpty()) { "Resource should have id before being saved" }
        database.runInTransaction {
            persistResourceMetadata(resource)
        }
    }

    // Keeps an already stored article summary when the incoming web resource has none
    private fun persistResourceMetadata(resource: Resource) {
        // The stored summary is read only for a WebResource whose incoming article has no summary:
        // with a stored summary S and an incoming null summary, existing becomes S.
        val existing = if (resource is WebResource && resource.contentMeta.article?.summary == null) {
            resourceDao.getResourceById(resource.id)?.contentMeta?.article?.summary
        } else null
        // If the incoming article itself is null, meta.article?.copy stays null, so no summary is
        // carried over even when one is stored.
        val updated = if (resource is WebResource && existing != null) {
            resource.copy(contentMeta = resource.contentMeta.let { meta ->
                meta.copy(article = meta.article?.copy(summary = existing))
            })
        } else resource
        // The merged resource, not the incoming one, is what gets written and whose social content
        // is saved.
        resourceDao.insertEntity(updated.toEntity())
        saveSocialContent(updated)
    }

    /**
     * The parameters come in the order id, title, previewUrl, but updateTitleAndPreview takes
     * title, id, previewUrl, so the call below reorders them.
     */
    fun updateMetadata(id: String, title: String, previewUrl: String) {
        database.runInTransaction {
            updateTitleAndPreview(title, id, previewUrl)
        }
    }

    fun putFetchTime(url: String, time: Long) {
        // Overwrites any earlier time for the same URL.
        timestamps[url] = time
    }

    // ======================================================================
    // Feed Operations
    // ======================================================================

    fun getSocialFeedById(id: String, limit: Int): Single<List<Resource>> =
        socialFeedDao.getFeedResourcesBySource(id, limit).map { list ->
            list.map { fromSocialFeedEntity(it) }
        }

    /**
     * Mirrors getSocialFeedById: the DAO's Single of wrapped entities is mapped so each entity is
     * unwrapped and given its saved social content, with limit passed straight to the query.
     */
    fun getSpaceFeedByTag(spaceTag: String, limit: Int): Single<List<Resource>> =
        spaceFeedDao.getSpaceFeedResources(spaceTag, limit).map { list ->
            list.map { fromSpaceFeedEntity(it) }
        }

    // ======================================================================
    // Feed Save Operations
    // ======================================================================

    fun saveSocialFeed(sourceId: String, items: List<Resource>) {
        // Replaces the whole feed for sourceId by deleting its rows before inserting, so an empty
        // items list leaves that feed empty.
        socialFeedDao.deleteFeedResourcesBySource(sourceId)
        // Each row key is sourceId_resourceId, so source s1 and resource r9 give s1_r9, and the
        // same resource can sit in several sources' feeds.
        socialFeedDao.insertAllEntities(
            items.map { resource ->
                SocialFeedResourceEntity(
                    "${sourceId}_${resource.id}", resource.toEntity(), sourceId
                )
            }
        )
        saveSocialContents(items)
    }

    fun saveSpaceFeed(spaceTag: String, items: List<Resource>, replace: Boolean) {
        // With replace false, items are added to the existing space feed, and a resource already
        // present gets the same spaceTag_id key as its earlier row.
        if (replace) {
            spaceFeedDao.deleteSpaceFeedResources(spaceTag)
        }
        spaceFeedDao.insertAllEntities(
            items.map { resource ->
                SpaceFeedResourceEntity(
                    "${spaceTag}_${resource.id}", resource.toEntity(), spaceTag
                )
            }
        )
        // Social content is stored after the feed rows, using the same non-empty-url filter as the
        // other bulk saves.
        saveSocialContents(items)
    }

    // ======================================================================
    // Fetch Time
    // ======================================================================

    fun getFetchTime(url: String): Long = timestamps[url] ?: 0L
}
