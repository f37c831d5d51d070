/*
 * Passes each feed category call straight to FeedCategoriesRepository with no logic of its own, so
 * callers get the repository's fetch, save and clear behaviour unchanged.
 */
package com.bravebex.evry.interactions.feedcategories

import com.bravebex.evry.model.local.entity.FeedCategory
import io.reactivex.Completable
import io.reactivex.Single

class FeedCategoriesInteractor(
    private val repository: FeedCategoriesRepository
) {
    fun getFeedCategories(): Single<List<FeedCategory>> = repository.getFeedCategories()

    fun setUserCategories(categories: List<String>): Completable =
        repository.setUserUserCategories(categories)

    fun clearFeedCategories(): Completable = repository.clearFeedCategories()
}
