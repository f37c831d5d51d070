/*
 * Robolectric test that serves a fixed RSS feed from a JDK HttpServer on a free local port and
 * loads it through a SourceInteractor. The interactor is assembled from real repositories over an
 * in-memory Room database. It checks paging, which title, link, image and author each item gets,
 * and that the loaded items are stored so getSourceResources can read them back. The server starts
 * when the test instance is built, and @After closes the database and stops the server. The API
 * clients target a base URL with no server behind it.
 */
package com.bravebex.evry.interactions.social

import android.app.Application
import androidx.room.Room
import api.EvryApi
import api.SummaryAiService
import api.UrlFetchApi
import com.bravebex.evry.ai.dailysummary.model.DailySummaryLocalDataSource
import com.bravebex.evry.ai.summary.model.AiSummaryRemoteDataSource
import com.bravebex.evry.ai.summary.model.AiSummaryRepository
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesLocalDataSource
import com.bravebex.evry.interactions.social.resources.ResourcesRemoteDataSource
import com.bravebex.evry.interactions.social.resources.ResourcesRepository
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerInteractor
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerLocalDataSource
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerRemoteDataSource
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerRepository
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.sources.SourceLocalDataSource
import com.bravebex.evry.interactions.social.sources.SourceRemoteDataSource
import com.bravebex.evry.interactions.social.sources.SourceRepository
import com.bravebex.evry.interactions.social.spaces.SpacesLocalDataSource
import com.bravebex.evry.interactions.social.spaces.SpacesRemoteDataSource
import com.bravebex.evry.interactions.social.spaces.SpacesRepository
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.source.RssSource
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import network.BaseRetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceInteractorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One in-memory database is shared by every local data source below. Main-thread queries are
     * allowed because the test blocks on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()

    /** A site serving one RSS feed. */
    private val site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 lets the OS choose a free port, which is read back through site.address.port.
        // Only /feed.xml has a handler.
        createContext("/feed.xml") { exchange ->
            val bytes = FEED.toByteArray()
            // The content length is the byte count, which is the size actually written to the
            // body.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun close() {
        db.close()
        site.stop(0)
    }

    @Test
    fun anRssSourceLoadsItsFeedPageByPageAndKeepsItForReadingBack() {
        val api = client(EvryApi::class.java)
        val fetch = client(UrlFetchApi::class.java)
        val sourceLocal = SourceLocalDataSource(db)
        // The crawler gets NoRemoteConfig, so every config lookup it makes returns zero, false or
        // "".
        val crawler = CrawlerInteractor(context, CrawlerRepository(CrawlerLocalDataSource(), CrawlerRemoteDataSource(fetch)), NoRemoteConfig)
        val resources = ResourcesInteractor(
            AiSummaryRepository(AiSummaryRemoteDataSource(context, client(SummaryAiService::class.java)), DailySummaryLocalDataSource(db)),
            ResourcesRepository(
                ResourcesRemoteDataSource(api, crawler, fetch), ResourcesLocalDataSource(db), sourceLocal,
                SpacesRepository(SpacesLocalDataSource(db), SpacesRemoteDataSource(api)),
            ),
        )
        // sourceLocal is passed to both SourceRepository and ResourcesRepository, so both see the
        // same stored sources.
        val sources = SourceInteractor(SourceRepository(SourceRemoteDataSource(api, client(SummaryAiService::class.java)), sourceLocal), resources)
        val feedUrl = "http://127.0.0.1:${site.address.port}/feed.xml"
        // The id "s1" is what getSourceResources uses below, and the last argument is the feed URL
        // on the local server.
        val source = RssSource("s1", "", null, "Site", "rss", "127.0.0.1", false, feedUrl)

        // Pages are counted in pages, not items: page 1 of size 2 starts at the third item.
        val first = sources.loadSourceResources(source, 0, 2).blockingGet()
        val second = sources.loadSourceResources(source, 1, 2).blockingGet()

        assertEquals(listOf("First", "Second", "Third"), (first + second).map { it.title })
        assertEquals(listOf("https://site.example/1", "https://site.example/2", "https://site.example/3"), (first + second).map { it.url })
        // First has no picture, so it gets "". Second's picture comes from the img tag inside its
        // escaped HTML description. Third has two media:content entries, and the 640-wide one is
        // chosen over the 150-wide one.
        assertEquals(listOf("", "https://site.example/2.png", "https://site.example/3-wide.png"), (first + second).map { it.imageUrl })
        assertEquals("Ann", first[0].articleAuthor?.name)
        // The titles are sorted because the order of the stored rows is not asserted; the limit of
        // 10 is above the three items.
        assertEquals(listOf("First", "Second", "Third"), sources.getSourceResources("s1", 10).blockingGet().map { it.title }.sorted())
        // The stored rows keep each item's picture, which the feed cards load from description.
        assertEquals(listOf("", "https://site.example/2.png", "https://site.example/3-wide.png"),
            sources.getSourceResources("s1", 10).blockingGet().sortedBy { it.title }.map { it.description })
    }

    /**
     * Each call builds a new Retrofit client of the requested interface, using
     * BaseRetrofitClient's default Rx setup.
     */
    private fun <T> client(type: Class<T>): T =
        object : BaseRetrofitClient() {}.getDefaultRxRetrofit("https://api.vendor.example/").create(type)

    /**
     * Remote config stub whose lookups all give defaults and whose fetch completes at once.
     */
    internal object NoRemoteConfig : RemoteConfigFetcher {
        override fun getLong(key: String) = 0L
        override fun getBoolean(key: String) = false
        override fun getString(key: String) = ""
        override fun getAll() = emptyMap<String, String?>()
        override fun fetch(force: Boolean) = io.reactivex.Completable.complete()
    }

    /**
     * The three items cover an item with no picture, a picture found only inside an escaped
     * description, and a choice between two media:content widths. The first two items carry an
     * author and the third has none. The media namespace is declared on the rss element so the
     * media:content tags resolve.
     */
    private companion object {
        const val FEED = """<?xml version="1.0"?>
<rss version="2.0" xmlns:media="http://search.yahoo.com/mrss/">
  <channel><title>Site</title><link>https://site.example/</link>
    <item><title>First</title><link>https://site.example/1</link><author>Ann</author></item>
    <item><title>Second</title><link>https://site.example/2</link><author>Bo</author>
      <description>&lt;p&gt;Text&lt;img src="https://site.example/2.png"&gt;&lt;/p&gt;</description></item>
    <item><title>Third</title><link>https://site.example/3</link>
      <media:content url="https://site.example/3-small.png" width="150"/>
      <media:content url="https://site.example/3-wide.png" width="640"/></item>
  </channel>
</rss>"""
    }
}
