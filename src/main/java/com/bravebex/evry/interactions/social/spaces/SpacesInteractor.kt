package com.bravebex.evry.interactions.social.spaces

import app.feed.Resource
import com.bravebex.evry.model.data.Space
import io.reactivex.Completable
import io.reactivex.Single
import paging.PagedData
import retrofit2.HttpException

class SpacesInteractor(
    private val spacesRepository: SpacesRepository
) {
    fun searchSpaces(query: String): Single<List<Space>> =
        spacesRepository.searchSpaces(query)

    /**
     * skip is passed through as given, and limit defaults to 30 when the caller omits it.
     */
    fun getOwnSpaces(
        skip: Int,
        limit: Int = 30
    ): Single<PagedData<Space>> = spacesRepository.getOwnSpaces(skip, limit)

    fun getSpacesByTag(
        spaceTag: String,
        skip: Int,
        limit: Int = 30
    ): Single<PagedData<Resource>> = spacesRepository.getSpacesByTag(spaceTag, skip, limit)

    fun getSpacesByTagAndType(
        spaceTag: String,
        spaceType: String,
        skip: Int,
        limit: Int = 30
    ): Single<PagedData<Resource>> =
        spacesRepository.getSpacesByTagAndType(spaceTag, spaceType, skip, limit)

    fun addResourceToSpace(
        type: String,
        resourceId: String,
        tag: String
    ): Completable =
        spacesRepository
            .addResourceToSpace(type, "sampleapp://$resourceId", tag)
            .onErrorResumeNext { error ->
                // An HTTP 409 response is treated as success
                if (error is HttpException && error.code() == 409) {
                    Completable.complete()
                } else {
                    // Any other failure, including non-HTTP errors and HTTP codes other than 409,
                    // is passed downstream unchanged.
                    Completable.error(error)
                }
            }

    fun moveSpace(
        type: String,
        tag: String,
        targetType: String,
        targetTag: String
    ): Completable =
        spacesRepository.moveSpace(type, tag, targetType, targetTag)

    fun removeResourceFromSpace(
        type: String,
        resourceId: String,
        tag: String
    ): Completable =
        spacesRepository.removeResourceFromSpace(type, "sampleapp://$resourceId", tag)

    fun deleteSpace(
        type: String,
        tag: String
    ): Completable =
        spacesRepository.deleteSpace(type, tag)

    companion object {
    }
}
