/*
 * Maps each spaces operation onto one EvryApi endpoint. Paged reads pass skip and limit through
 * unchanged and convert the API result with mapToPagedData. Add and move send a request body and
 * convert the response with toResponseCompletable. Search, remove and delete return the API's
 * Single or Completable directly.
 */
package com.bravebex.evry.interactions.social.spaces

import api.EvryApi
import app.feed.Resource
import com.bravebex.evry.extensions.mapToPagedData
import com.bravebex.evry.extensions.toResponseCompletable
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.remote.v4.SpaceMovePostData
import com.bravebex.evry.model.remote.v4.SpacePostData
import io.reactivex.Completable
import io.reactivex.Single
import paging.PagedData

class SpacesRemoteDataSource(
    private val braveBexApi: EvryApi
) {

    /**
     * This uses the getResourcesByTag endpoint, and the result is a page of Resource items.
     */
    fun getSpacesByTag(
        spaceTag: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<Resource>> =
        braveBexApi.getResourcesByTag(
            spaceTag,
            skip,
            limit
        )
            .mapToPagedData()

    /**
     * Own spaces come from the getOwnTags endpoint and are converted to a page of Space.
     */
    fun getOwnSpaces(
        skip: Int,
        limit: Int
    ): Single<PagedData<Space>> =
        braveBexApi.getOwnTags(skip, limit)
            .mapToPagedData()

    /**
     * No paging arguments are sent, and the API result is returned without conversion.
     */
    fun searchSpaces(query: String): Single<List<Space>> =
        braveBexApi.searchSpaces(query)

    /**
     * Unlike getSpacesByTag, this calls getOwnTagResources and also sends spaceType.
     */
    fun getSpacesByTagAndType(
        spaceTag: String,
        spaceType: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<Resource>> =
        braveBexApi.getOwnTagResources(
            spaceTag,
            spaceType,
            skip,
            limit
        )
            .mapToPagedData()

    /**
     * type and resourceUrl go as separate arguments, while the tag is wrapped in a SpacePostData
     * body.
     */
    fun addResourceToSpace(
        type: String,
        resourceUrl: String,
        tag: String
    ): Completable =
        braveBexApi
            .addResourceToTag(
                type,
                resourceUrl,
                SpacePostData(tag)
            )
            .toResponseCompletable()

    /**
     * All four values are sent together in one SpaceMovePostData body.
     */
    fun moveSpace(type: String, tag: String, targetType: String, targetTag: String): Completable =
        braveBexApi
            .moveSpace(
                SpaceMovePostData(
                    type,
                    tag,
                    targetType,
                    targetTag
                )
            )
            .toResponseCompletable()

    /**
     * The tag is passed before resourceUrl, which differs from this method's own parameter order.
     */
    fun removeResourceFromSpace(type: String, resourceUrl: String, tag: String): Completable =
        braveBexApi.deleteTagResource(
            type,
            tag,
            resourceUrl
        )

    /**
     * The API's Completable is returned as is, without toResponseCompletable.
     */
    fun deleteSpace(type: String, tag: String): Completable =
        braveBexApi.deleteTag(
            type,
            tag
        )
}
