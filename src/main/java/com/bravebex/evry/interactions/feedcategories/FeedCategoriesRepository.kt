/*
 * Combines the remote and local data sources so that the server is the source of truth and the
 * database holds a fallback copy. A fetch stores fresh results locally before emitting them, and a
 * failed request or failed insert both lead to the cached list. Saving the user's choices posts
 * them, then re-fetches and stores the server's resulting categories, and clearing touches only
 * the local store.
 */
package com.bravebex.evry.interactions.feedcategories

import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.model.local.entity.FeedCategory
import io.reactivex.Completable
import io.reactivex.Single

class FeedCategoriesRepository(
    private val localDataSource: FeedCategoriesLocalDataSource,
    private val remoteDataSource: FeedCategoriesRemoteDataSource
) {
    // Caches the remote categories; falls back to the cached ones when the request fails
    fun getFeedCategories(): Single<List<FeedCategory>> =
        remoteDataSource.fetchFeedCategories()
            .flatMap { feedCategories ->
                localDataSource.insertFeedCategories(feedCategories)
                    .andThen(feedCategories.toSingle())
            }
            .onErrorResumeNext(localDataSource.getFeedCategories())

    /**
     * If the post fails, the re-fetch is skipped, and neither step falls back to the cache, so
     * errors reach the caller.
     */
    fun setUserUserCategories(categories: List<String>): Completable =
        remoteDataSource.postUserCategories(categories)
            .andThen(
                remoteDataSource.fetchFeedCategories()
                    .flatMapCompletable(localDataSource::insertFeedCategories)
            )

    fun clearFeedCategories(): Completable =
        localDataSource.deleteFeedCategories()
}
