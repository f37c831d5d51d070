/*
 * Sits between the interactor and the two data sources. Most calls go straight to the remote
 * source. getOwnSpaces is the exception: it also uses the local cache, writing each successful
 * first page into it and reading from it when that first page cannot be fetched remotely.
 */
package com.bravebex.evry.interactions.social.spaces

import app.feed.Resource
import com.bravebex.evry.model.data.Space
import io.reactivex.Completable
import io.reactivex.Single
import paging.PagedData

class SpacesRepository(
    private val spacesLocalDataSource: SpacesLocalDataSource,
    private val spacesRemoteDataSource: SpacesRemoteDataSource
) {
    fun searchSpaces(query: String): Single<List<Space>> =
        spacesRemoteDataSource.searchSpaces(query)

    /**
     * The first page is the one with skip == 0. If it succeeds, it overwrites the cache. If it
     * fails, it is rebuilt from the cache. Later pages never touch the cache.
     */
    fun getOwnSpaces(
        skip: Int,
        limit: Int
    ): Single<PagedData<Space>> = spacesRemoteDataSource.getOwnSpaces(skip, limit)
        .flatMap {
            // Only the first fetched page replaces the whole cache. A failed cache write is
            // ignored, so only remote errors reach the fallback below.
            if (skip != 0) {
                return@flatMap Single.just(it)
            }
            // toSingleDefault emits the remote page after the write completes, and
            // onErrorReturnItem emits the same page if the write fails.
            spacesLocalDataSource.setPrivateSpaces(it.itemList)
                .toSingleDefault(it)
                .onErrorReturnItem(it)
        }
        .onErrorResumeNext {
            // A failed later page is not served from the cache, because the cache holds only the
            // first page's items.
            if (skip != 0) {
                return@onErrorResumeNext Single.error(it)
            }

            // Falls back to the cached spaces for the first page
            spacesLocalDataSource.getPrivateSpaces(limit).map { items ->
                PagedData(
                    items.size + if (limit == items.size) 1 else 0,
                    items
                )
            }
        }

    /**
     * This is a pass-through with no caching.
     */
    fun getSpacesByTag(
        spaceTag: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<Resource>> = spacesRemoteDataSource.getSpacesByTag(spaceTag, skip, limit)

    fun getSpacesByTagAndType(
        spaceTag: String,
        spaceType: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<Resource>> =
        spacesRemoteDataSource.getSpacesByTagAndType(spaceTag, spaceType, skip, limit)

    fun addResourceToSpace(
        type: String,
        resourceUrl: String,
        tag: String
    ): Completable = spacesRemoteDataSource.addResourceToSpace(type, resourceUrl, tag)

    fun moveSpace(type: String, tag: String, targetType: String, targetTag: String): Completable =
        spacesRemoteDataSource.moveSpace(type, tag, targetType, targetTag)

    fun removeResourceFromSpace(type: String, resourceUrl: String, tag: String): Completable =
        spacesRemoteDataSource.removeResourceFromSpace(type, resourceUrl, tag)

    fun deleteSpace(type: String, tag: String): Completable =
        spacesRemoteDataSource.deleteSpace(type, tag)
}
