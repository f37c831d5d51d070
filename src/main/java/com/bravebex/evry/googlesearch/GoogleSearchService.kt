/*
 * Front layer for the three search kinds. Each method answers an empty query with an
 * already-completed Single holding an empty list. Otherwise it hands the same query, offset and
 * limit to the repository.
 */
package com.bravebex.evry.googlesearch

import io.reactivex.Single

class GoogleSearchService(
    private val googleSearchRepository: GoogleSearchRepository,
) {
    fun searchWeb(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<SearchResult>> {
        // Only a zero-length query is caught here; a query of spaces such as " " is not empty and
        // still goes to the repository.
        return if (query.isEmpty()) {
            Single.just(emptyList())
        } else {
            googleSearchRepository.searchWeb(
                query,
                offset,
                limit
            )
        }
    }

    fun searchImages(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<ImageSearchResult>> {
        return if (query.isEmpty()) {
            Single.just(emptyList())
        } else {
            googleSearchRepository.searchImages(
                query,
                offset,
                limit
            )
        }
    }

    fun searchVideos(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<VideoSearchResult>> {
        return if (query.isEmpty()) {
            Single.just(emptyList())
        } else {
            googleSearchRepository.searchVideos(
                query,
                offset,
                limit
            )
        }
    }
}
