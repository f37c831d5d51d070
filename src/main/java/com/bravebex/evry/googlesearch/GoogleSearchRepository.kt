/*
 * Passes web, image and video search requests straight through to the remote data source and
 * returns its Single unchanged, with no caching, filtering or query checks.
 */
package com.bravebex.evry.googlesearch

import io.reactivex.Single

class GoogleSearchRepository(
    private val remoteDataSource: GoogleSearchRemoteDataSource,
) {
    fun searchWeb(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<SearchResult>> {
        // Offset and limit are forwarded as given, so any paging bounds are whatever the remote
        // data source enforces.
        return remoteDataSource.searchQuery(
            query,
            offset,
            limit
        )
    }

    fun searchImages(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<ImageSearchResult>> {
        return remoteDataSource.searchQueryByImages(
            query,
            offset,
            limit
        )
    }

    fun searchVideos(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<VideoSearchResult>> {
        return remoteDataSource.searchQueryByVideo(
            query,
            offset,
            limit
        )
    }
}
