/*
 * Network side of feed categories: fetches the user's categories from EvryApi and posts the chosen
 * category names, wrapped in FeedCategoriesPostData, as a Completable.
 */
package com.bravebex.evry.interactions.feedcategories

import api.EvryApi
import com.bravebex.evry.model.local.entity.FeedCategory
import com.bravebex.evry.model.remote.v4.FeedCategoriesPostData
import io.reactivex.Completable
import io.reactivex.Single

class FeedCategoriesRemoteDataSource(
    private val braveBexApi: EvryApi
) {
    fun fetchFeedCategories(): Single<List<FeedCategory>> = braveBexApi.getUserFeedCategories()

    fun postUserCategories(categories: List<String>): Completable =
        braveBexApi.saveUserCategories(FeedCategoriesPostData(categories))
}
