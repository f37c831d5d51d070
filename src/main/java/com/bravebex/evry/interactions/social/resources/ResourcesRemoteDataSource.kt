/*
 * Loads feed resources from three kinds of source and converts them into the app's Resource
 * objects. getResources picks the path by the source's subtype. Bravebex sources go straight to
 * the app API. RSS feeds are downloaded raw, parsed, cut to the requested page and mapped item by
 * item. Crawler sources first build a scrape request from their JSON config, then map the scraped
 * items using the provider named in that same config. The remaining methods pass calls straight
 * through to the API, and the class keeps no mutable state.
 */
package com.bravebex.evry.interactions.social.resources

import api.EvryApi
import api.UrlFetchApi
import app.crawler.CrawlerRequestItem
import app.feed.Resource
import app.feed.SocialSection
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.extensions.mapToPagedData
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.safeSubList
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.social.resources.crawler.CrawlerInteractor
import com.bravebex.evry.model.data.ArticleAuthor
import com.bravebex.evry.model.data.FeedSubType
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.BravebexSource
import com.bravebex.evry.model.data.source.RssSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.local.entity.SocialContent
import com.bravebex.evry.model.remote.v2.StopWatchPostData
import com.bravebex.evry.model.remote.v4.ResourcePostData
import com.bravebex.evry.model.remote.v4.ResponseData
import com.bravebex.evry.model.remote.v4.ResponseWithIdData
import com.bravebex.evry.model.remote.v4.SharePostData
import com.bravebex.evry.model.remote.v4.ShareResponseData
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.infrastructure.FdLog
import com.bravebex.networking.pulse.components.rss.RssContentHandler
import com.bravebex.networking.pulse.components.rss.RssFeed
import com.bravebex.networking.pulse.components.rss.RssItem
import com.bravebex.networking.pulse.components.rss.RssParser
import com.bravebex.networking.pulse.components.rss.RssUtils
import com.bravebex.networking.pulse.services.data.CrawlerResource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Locale
import paging.PagedData
import resourceid.ResourceIdGenerator
import okhttp3.ResponseBody
import org.json.JSONObject

class ResourcesRemoteDataSource(
    private val braveBexApi: EvryApi,
    private val crawlerInteractor: CrawlerInteractor,
    private val requestApi: UrlFetchApi
) {

    fun postStopWatch(id: String, postData: StopWatchPostData): Completable = braveBexApi
        .postStopWatch(id, postData)

    fun postResource(id: String, data: ResourcePostData): Single<ResponseData> = braveBexApi
        .updateResourceInfo(id, data)

    fun createResource(data: ResourcePostData): Single<ResponseWithIdData> = braveBexApi
        .createResource(data)

    fun getResource(resourceId: String): Single<Resource> = braveBexApi
        .getResourceInfo(resourceId)

    /**
     * The API response is converted into PagedData by mapToPagedData, so callers get paging
     * information rather than a bare list.
     */
    fun getResourcesByTypes(
        userId: String,
        types: String,
        offset: Int,
        limit: Int
    ): Single<PagedData<Resource>> = braveBexApi
        .getReactedResources(userId, types, offset, limit)
        .mapToPagedData()

    fun getResources(
        source: Source,
        offset: Int,
        limit: Int
    ): Single<List<Resource>> {
        // The locale is read on every call and is sent only for Bravebex sources.
        val countryCode = Locale.getDefault().lowerCountryCode
        val languageCode = Locale.getDefault().lowerLanguageCode

        // A source of any other subtype returns a Single.error whose supplier throws, so the
        // IllegalArgumentException reaches the subscriber as the error when it subscribes, not
        // when this method is called.
        return when (source) {
            is RssSource -> getRssResources(
                source.rssUrl,
                offset,
                limit
            )
            is CrawlerSource -> getCrawlerResources(
                source,
                offset,
                limit
            )
            is BravebexSource -> braveBexApi.getResourcesBySource(
                source.id,
                offset,
                limit,
                countryCode,
                languageCode
            )
            else -> Single.error { throwUnsupportedSource(source) }
        }
    }

    /**
     * The parsing runs inside Single.create, so a parse failure or an invalid rssUrl becomes
     * onError instead of escaping from flatMap.
     */
    private fun getRssResources(
        rssUrl: String,
        offset: Int,
        count: Int
    ): Single<List<Resource>> = requestApi
        .fetchRawUrl(rssUrl)
        .flatMap { body: ResponseBody ->
            Single.create<List<Resource>> { emitter: SingleEmitter<List<Resource>> ->
                val parser = RssParser(RssContentHandler(URL(rssUrl)))
                // The stream is declared outside the try block so that the finally block can close
                // it even when parsing throws.
                var inputStream: InputStream? = null

                try {
                    inputStream = body.byteStream()
                    val feed: RssFeed = parser.parse(inputStream)

                    val allItems: List<RssItem> = feed.items
                    // Paging is done on the client over the whole parsed feed: offset 10 with
                    // count 5 asks safeSubList for items 10 to 15. A count of zero or less returns
                    // every item and ignores offset.
                    val itemsList: List<RssItem> = if (count > 0) {
                        allItems
                            .safeSubList(offset, offset + count)
                    } else {
                        allItems
                    }

                    val resources = mapRssItemsToResources(itemsList)
                    emitter.onSuccess(resources)
                } catch (e: Exception) {
                    emitter.onError(e)
                } finally {
                    // A failure while closing is ignored, so it cannot replace a result or error
                    // that has already been emitted.
                    try {
                        inputStream?.close()
                    } catch (_: IOException) {
                    }
                }
            }
        }

    /**
     * Scrape failures are logged and then still passed downstream, because doOnError does not
     * swallow the error.
     */
    private fun getCrawlerResources(
        source: CrawlerSource,
        offset: Int,
        count: Int
    ): Single<List<Resource>> = buildCrawlerRequest(source, count, offset)
        .flatMap { crawlerInteractor
            .scrape(it)
            .doOnError { e: Throwable ->
                val url = source.crawlingUrl ?: source.config
                FdLog.errorWithThrowable(
                    "ResourcesRemoteDataSource",
                    "onScrapingFailed for  $url",
                    e
                )
            }
        }
        .map {
            mapCrawlerResourcesWithProvider(
                it,
                source.config
            )
        }

    /**
     * fromCallable defers the JSON parsing, so a malformed config becomes an error in the Single
     * rather than an exception thrown at call time.
     */
    private fun buildCrawlerRequest(
        source: CrawlerSource,
        count: Int,
        offset: Int
    ): Single<CrawlerRequestItem> = Single
        .fromCallable {
            val json = JSONObject(source.config)

            // optString returns an empty string for a missing key, so the fallback applies when
            // "selectors" is absent or empty. With provider "x" the selectors become ["x"], and
            // with no provider they become [""].
            val selectors = json
                .optString("selectors")
                .nullIfEmpty()
                .orDefault("[\"${json.optString("provider")}\"]")

            // A missing crawling URL is sent as an empty string. The argument order is count and
            // then offset, the same order getSocialFeedResources uses.
            CrawlerRequestItem(
                source.crawlingUrl ?: "",
                selectors,
                count,
                offset
            )
        }

    /**
     * Builds one WebResource per RSS item and keeps the feed's order. A missing link becomes an
     * empty string in the content, the id and the url.
     */
    private fun mapRssItemsToResources(items: List<RssItem>): MutableList<Resource> {
        val resources = ArrayList<Resource>(items.size)

        for (item in items) {
            val link = item.link?.toString() ?: ""
            // The avatar key is the item URI without the share link prefix
            val avatarUrl = item.link
                ?.let {
                    val host = WEB_URL_FORMAT
                        .replace(WEB_URL_FORMAT_MASK, "")

                    AvatarUtils.getAvatarUrl(
                        item.uri.replace(host, ""),
                        0
                    )
                }
                .toStringOrEmpty()

            val author: String = item.author.toStringOrEmpty()

            val content = SocialContent.create(
                link,
                author,
                avatarUrl
            )

            // The id is derived from the link string, so an item without a link is given the id
            // generated from "".
            val resourceId = ResourceIdGenerator.generateResourceIdByLink(link)
            val title = item.title
            val preview = RssUtils.getIconFromRssItem(item)

            val articleAuthor = ArticleAuthor(
                name = author,
                avatarUrl = avatarUrl
            )

            val resource = WebResource.create(
                id = resourceId,
                description = title,
                iconUrl = preview,
                url = link,
                content = content,
                articleAuthor = articleAuthor
            )

            resources.add(resource)
        }

        return resources
    }

    /**
     * Parses the config a second time to read "provider". When the key is absent, opt returns null
     * and the provider becomes an empty string.
     */
    private fun mapCrawlerResourcesWithProvider(
        resources: List<CrawlerResource>,
        config: String
    ): List<Resource> {
        val providerJson = JSONObject(config)
        val provider = providerJson.opt("provider")
            ?.toString()
            .orEmpty()

        val resourcesList = ArrayList<Resource>(resources.size)

        for (crawlerResource in resources) {
            // Author, avatar and video duration are attached only for providers that FeedSubType
            // accepts. For any other provider the resource is created with null content.
            val content = if (FeedSubType.isSupportedProvider(provider)) {
                SocialContent(
                    crawlerResource.url,
                    crawlerResource.authorName.orEmpty(),
                    crawlerResource.authorAvatar.orEmpty(),
                    crawlerResource.videoDuration.orEmpty()
                )
            } else {
                null
            }

            val resourceId = ResourceIdGenerator.generateResourceIdByLink(crawlerResource.url)
            val iconUrl = crawlerResource.preview

            val resource = WebResource.create(
                id = resourceId,
                description = crawlerResource.title.orEmpty(),
                iconUrl = iconUrl.orEmpty(),
                url = crawlerResource.url,
                content = content
            )

            resourcesList.add(resource)
        }

        return resourcesList
    }

    fun shareUrl(url: String): Single<ShareResponseData> = braveBexApi
        .createShare(SharePostData(url))

    /**
     * Unlike the source-based crawler path, this passes the section's schema directly as selectors
     * and does not log failures. Every item gets social content, whatever its provider.
     */
    fun getSocialFeedResources(socialFeed: SocialSection, offset: Int, limit: Int): Single<List<Resource>> =
        crawlerInteractor
            .scrape(CrawlerRequestItem(socialFeed.crawlingUrl, socialFeed.crawlerSchema, limit, offset))
            .map {
                mapCrawlerResources(it)
            }

    /**
     * Each item is built in its own try block, so an item whose creation throws is logged and
     * skipped while the others are still returned.
     */
    private fun mapCrawlerResources(resources: List<CrawlerResource>): List<Resource> = ArrayList<Resource>().apply {
        for (crawlerResource: CrawlerResource in resources) {
            try {
                add(
                    WebResource.create(
                        id = ResourceIdGenerator.generateResourceIdByLink(crawlerResource.url),
                        description = crawlerResource.title.orEmpty(),
                        iconUrl = crawlerResource.preview.orEmpty(),
                        url = crawlerResource.url,
                        content = SocialContent.create(
                            crawlerResource.url,
                            crawlerResource.authorName.orEmpty(),
                            crawlerResource.authorAvatar.orEmpty(),
                            crawlerResource.videoDuration.orEmpty()
                        )
                    )
                )
            } catch (e: Exception) {
                FdLog.logThrowable(
                    "ResourcesRemoteDataSource",
                    e
                )
            }
        }
    }

    fun getResourceByUrl(url: String): Single<Resource> = braveBexApi
        .lookupResource(url)

    /**
     * Declared as returning Nothing so it can serve as the body of the Single.error supplier in
     * getResources.
     */
    private fun throwUnsupportedSource(source: Source): Nothing =
        throw IllegalArgumentException("""Type ${source.javaClass} is not supported""")

    companion object {
        // Only the part before the mask is used, as the prefix stripped from RSS item URIs.
        private const val WEB_URL_FORMAT = "https://share.example/p/%s"
        private const val WEB_URL_FORMAT_MASK = "%s"
    }
}
