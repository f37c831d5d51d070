/*
 * Exposes the database's feed category DAO as RxJava streams: the read returns the DAO's Single as
 * is, while the delete and the bulk insert are wrapped by fromCallable2 into Completables.
 */
package com.bravebex.evry.interactions.feedcategories

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.FeedCategory
import io.reactivex.Completable
import io.reactivex.Single

class FeedCategoriesLocalDataSource(
    database: BraveBexDatabase
) {

    private val dao = database.feedCategoryDao()

    fun getFeedCategories(): Single<List<FeedCategory>> =
        dao.getAllFeedCategories()

    fun deleteFeedCategories(): Completable =
        fromCallable2 {
            dao.deleteAll()
        }

    /**
     * Writes the whole list in one DAO call; the repository calls it to store each successful
     * remote fetch.
     */
    fun insertFeedCategories(feedCategories: List<FeedCategory>): Completable =
        fromCallable2 {
            dao.insertAllEntities(feedCategories)
        }
}
