/*
 * Checks FeedCategoriesInteractor over an in-memory database and an API client, with a stub server
 * whose URL is placed in the server property. With one category seeded in the cache,
 * getFeedCategories returns it. After clearFeedCategories, it returns an empty list. The teardown
 * closes the database, clears the property and stops the server.
 */
package com.bravebex.evry.interactions.feedcategories

import android.app.Application
import androidx.room.Room
import api.EvryApi
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.FeedCategory
import network.BaseRetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedCategoriesInteractorTest {
    /**
     * Property initializers run in order, so the server property is already set when the api
     * client below is built.
     */
    private val server = StubServer().start().also { System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, it.url) }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BraveBexDatabase::class.java).allowMainThreadQueries().build()
    private val api = BaseRetrofitClient().getDefaultRxRetrofit("https://api.vendor.example/").create(EvryApi::class.java)
    private val localDataSource = FeedCategoriesLocalDataSource(db)
    private val interactor = FeedCategoriesInteractor(FeedCategoriesRepository(localDataSource, FeedCategoriesRemoteDataSource(api)))

    @After
    fun stop() {
        db.close()
        System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun categoriesTheServerCannotGiveComeFromTheCacheUntilCleared() {
        val stored = FeedCategory("tech", "Tech", "", true)
        // The category is written straight into the local table, bypassing the interactor.
        localDataSource.insertFeedCategories(listOf(stored)).blockingAwait()

        // The stored row comes back equal to what was inserted.
        assertEquals(listOf(stored), interactor.getFeedCategories().blockingGet())
        interactor.clearFeedCategories().blockingAwait()
        // After clearing, the call completes with an empty list rather than an error.
        assertEquals(emptyList<FeedCategory>(), interactor.getFeedCategories().blockingGet())
    }
}
