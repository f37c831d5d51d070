/*
 * Finds the RSS and Atom feeds for a web address, turns each into a feed record, and picks a
 * display image for a single feed item. findAllRssFromHtml fetches the page with a desktop
 * User-Agent and first tries to read the response itself as a feed. If that fails, it collects
 * feed links from the HTML, then fetches and parses each one in turn. While parsing a feed,
 * missing titles, descriptions and images are filled from the caller's title, from further page
 * fetches or from the site favicon. findAllRssFromHtml logs any error and returns an empty list.
 */
package com.bravebex.networking.pulse.components.rss

import android.os.Bundle
import com.bravebex.infrastructure.FdLog
import app.rss.RssItem as RssFeed
import network.NetworkClient
import parsing.HtmlParser
import web.PageResponse
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

class RssUtils {
    /**
     * Issues a GET with the given headers. A null reply from the client becomes an IOException and
     * a null body becomes an empty string, so callers can always parse the body.
     */
    private fun fetchPage(url: String, headers: Bundle?): PageResponse {
        val result = NetworkClient.fetchData(
            url,
            null,
            headers,
            "GET"
        ) ?: throw IOException("Unknown network error occurs when downloading content")

        return PageResponse(result.data ?: "", result.code, result.url)
    }

    /**
     * Fetches and parses each candidate link one after another. A link is skipped if its fetch
     * gives a non-2xx code, no response URL, content that does not parse as a feed, or an error,
     * so the result may be shorter than the input or empty.
     */
    private fun buildFeeds(pairs: List<RssLinkWithTitle>): List<RssFeed> {
        val result = mutableListOf<RssFeed>()
        pairs.forEach { pair ->
            val title = pair.title
            try {
                val pageRsponse = fetchPage(pair.href, createHeaders())

                if (!pageRsponse.code.isSuccessCode()) {
                    return@forEach
                }

                val url = pageRsponse.url ?: return@forEach
                // The URL reported by the response, not the link's href, is passed on, so relative
                // links inside the feed resolve against it.
                val item = parseFeed(url, pageRsponse.body, title)

                if (item != null) {
                    result.add(item)
                }
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
            }
        }

        return result
    }

    private fun loadFeeds(url: String, content: String): List<RssFeed> {
        val pairs = extractRssLinks(url, content)

        return buildFeeds(pairs)
    }

    private fun extractRssLinks(pageUrl: String, content: String): MutableList<RssLinkWithTitle> {
        // The set drops duplicates by href alone; because the link tags are added first and addAll
        // keeps entries already present, their title wins over an anchor with the same href, and
        // the returned order follows the set, not the page.
        val hrefs = HashSet<RssLinkWithTitle>()
        val pageContentDoc = HtmlParser.parse(content)
        
        pageContentDoc.select("link[type=application/rss+xml]")
           .map {
                val title = it.attr("title")
                var href = it.attr("href")
                if (href.startsWith("//")) {
                    href = resolveScheme(pageUrl, href)
                } else if (href.startsWith("/")) {
                    href = resolvePath(pageUrl, href)
                }
                RssLinkWithTitle(title, href)
           }.let {
               hrefs.addAll(it)
           }
        pageContentDoc.select("a[href*=rss]")
           .map {
                val title = it.attr("title")
                var href = it.attr("href")
                if (href.startsWith("//")) {
                    href = resolveScheme(pageUrl, href)
                } else if (href.startsWith("/")) {
                    href = resolvePath(pageUrl, href)
                }
                RssLinkWithTitle(title, href)
           }.let {
               hrefs.addAll(it)
           }

        return hrefs.toMutableList()
    }

    /**
     * Reads the content of the og:description meta tag in the page head; a non-2xx reply or a
     * parse error gives null, while fetch errors propagate to the caller.
     */
    private fun fetchDescription(url: String): String? {
        val pageRsponse = fetchPage(url, createHeaders())

        return if (pageRsponse.code.isSuccessCode()) {
            try {
                val doc = HtmlParser.parse(pageRsponse.body)
                doc.head()
                    .select("meta[property=og:description]")
                    .attr("content")
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
                null
            }
        } else {
            null
        }
    }

    private fun resolvePath(initialUrl: String, path: String): String {
        return try {
            val url = URL(initialUrl)
            "${url.protocol}://${url.authority}$path"
        } catch (e: MalformedURLException) {
            path
        }
    }

    private fun resolveScheme(initialUrl: String, host: String): String {
        val url = URL(initialUrl)

        return "${url.protocol}:$host"
    }

    /**
     * Returns the text of the first title element in the page head, or null on a non-2xx reply, a
     * missing title or any error.
     */
    private fun fetchPageTitle(url: String): String? {
        return try {
            val pageRsponse = fetchPage(url, createHeaders())

            val doc = if (pageRsponse.code.isSuccessCode()) {
                HtmlParser.parse(pageRsponse.body)
            } else {
                return null
            }

            doc.head().select("title").first()?.text()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds a record from an Atom feed element; the link is the href of the first link element
     * that has one, resolved like page links, and falls back to the feed URL.
     */
    private fun parseAtomFeed(channel: Element, rssUrl: String, rssTitle: String?): RssFeed {
        val link = channel.select("link").attr("href")
            ?.takeIf { it.isNotBlank() }
            ?.let {
                when {
                    it.startsWith("//") -> resolveScheme(rssUrl, it)
                    it.startsWith("/") -> resolvePath(rssUrl, it)
                    else -> it
                }
            } ?: rssUrl
        // The title falls back from the feed's own title to the caller's title, then to the linked
        // page's title, which costs one more request, and finally to the link itself; a blank
        // value counts as missing at each step.
        val title = channel.select("title").first()?.text()
            ?.takeIf { it.isNotBlank() }
            ?: rssTitle?.takeIf { it.isNotBlank() }
            ?: fetchPageTitle(link)?.takeIf { it.isNotBlank() }
            ?: link
        // Only a missing subtitle element triggers the og:description fetch; an empty subtitle is
        // kept as an empty description.
        val description = channel.select("subtitle").first()?.text()
            ?: fetchDescription(link)
            ?: ""
        // Without an icon element, the favicon at the link's origin is used.
        val image = channel.select("icon").first()?.text()
            ?: resolvePath(link, "/favicon.ico")

        return RssFeed(title, link, image, rssUrl, description)
    }

    /**
     * Parses the content with jsoup's XML parser and reads it as RSS when a channel element
     * exists, otherwise as Atom when a feed element exists; neither, or any error, gives null,
     * which callers treat as "not a feed".
     */
    private fun parseFeed(url: String, content: String, rssTitle: String?): RssFeed? {
        return try {
            val doc = HtmlParser.parseWithParser(content, "", Parser.xmlParser())
            doc.select("channel").first()?.let {
                parseRssChannel(it, url, rssTitle)
            } ?: return try {
                doc.select("feed").first()?.let {
                    parseAtomFeed(it, url, rssTitle)
                }
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
                null
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            null
        }
    }

    /**
     * Builds a record from an RSS channel: the link is the text of the first link element,
     * resolved against the feed URL when relative, else the feed URL itself; title and description
     * fall back just as in parseAtomFeed.
     */
    private fun parseRssChannel(channel: Element, rssUrl: String, rssTitle: String?): RssFeed {
        val link = channel.select("link").first()?.text()
            ?.takeIf { it.isNotBlank() }
            ?.let {
                when {
                    it.startsWith("//") -> resolveScheme(rssUrl, it)
                    it.startsWith("/") -> resolvePath(rssUrl, it)
                    else -> it
                }
            } ?: rssUrl
        val title = channel.select("title").first()?.text()
            ?.takeIf { it.isNotBlank() }
            ?: rssTitle?.takeIf { it.isNotBlank() }
            ?: fetchPageTitle(link)?.takeIf { it.isNotBlank() }
            ?: link
        val description = channel.select("description").first()?.text()
            ?: fetchDescription(link)
            ?: ""
        // The image is the url child of the channel's image element, else the favicon at the
        // link's origin.
        val image = channel.select("image").select("url").first()?.text()
            ?: resolvePath(link, "/favicon.ico")

        return RssFeed(title, link, image, rssUrl, description)
    }

    /**
     * The address is first rewritten to its desktop form and fetched. A 2xx response that parses
     * as a feed is returned alone; otherwise the body is scanned as HTML for feed links whenever a
     * response URL exists, whatever the status code.
     */
    fun findAllRssFromHtml(initialUrl: String): List<RssFeed> {
        return try {
            val url = getDesktopVersionUrl(initialUrl)
            val pageRsponse = fetchPage(url, createHeaders())
            val pageUrl = pageRsponse.url

            val item = if (pageRsponse.code.isSuccessCode() && pageUrl != null) {
                parseFeed(pageUrl, pageRsponse.body, null)
            } else {
                null
            }
            if (item != null) {
                listOf(item)
            } else if (pageUrl != null) {
                loadFeeds(pageUrl, pageRsponse.body)
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            // Any error, including a malformed address, yields an empty list.
            emptyList()
        }
    }

    /**
     * Rebuilds the URL with a leading "m." or "mobile." host label removed, so the desktop page is
     * requested; an unparsable address throws MalformedURLException.
     */
    fun getDesktopVersionUrl(initialUrl: String): String {
        val url = URL(initialUrl)

        val protocol = url.protocol
        val host = url.host
        val path = url.path ?: ""
        // An absent or empty query adds nothing, so no bare "?" is appended.
        val query = if (url.query.isNullOrEmpty()) "" else ("?" + url.query)

        // Both prefixes are stripped in turn: "m.mobile.example.com" gives "example.com". The port
        // is kept and the fragment dropped.
        val authority = host.removePrefix("m.").removePrefix("mobile.") + (if (url.port != -1) ":${url.port}" else "")

        return "$protocol://$authority$path$query"
    }

    /**
     * One feed candidate; title is the tag's title attribute and may be empty when the tag has
     * none.
     */
    data class RssLinkWithTitle(val title: String, val href: String) {
        // Links are considered equal when they point to the same href
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RssLinkWithTitle

            if (href != other.href) return false

            return true
        }

        override fun hashCode(): Int {
            return href.hashCode()
        }
    }

    companion object {
        private const val TAG = "RssUtils"

        // Turns XML entities back into plain characters
        private val xmlEscape: (String) -> String = { html ->
            html.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&apos;", "'")
                .replace("&amp;", "&")
        }

        /**
         * Returns the visible text with img elements removed, paired with their non-empty src
         * values in document order, minus any URL containing feeds.feedburner.com in any letter
         * case. The input is first unescaped by xmlEscape, which replaces &amp; last, so
         * "&amp;lt;" becomes "&lt;" rather than "<".
         */
        fun extractImages(text: String): Pair<String, List<String>> {
            val data = arrayListOf<String>()

            val html = HtmlParser.parse(xmlEscape(text))
            html.select("img")
                .forEach {
                    val url = it.attr("src")
                    if (url != null && url.isNotEmpty()) {
                        data.add(url)
                    }
                    it.remove()
                }

            val text = html.body()
                .text()

            return text to data.filterNot { url -> url.contains("feeds.feedburner.com", true) }
        }

        /**
         * Picks an image URL from the item's media entries: the first one flagged default, else
         * the narrowest at least 300 wide, else the first entry, else an empty string. For
         * example, widths 150, 320 and 640 with no default give the 320 one, while widths 200 and
         * 100, in that order, give the 200 one.
         */
        fun getMediaUrl(item: com.bravebex.networking.pulse.components.rss.RssItem): String {
            val contentList = item.mediaContentList

            val defaultItem = contentList.find { it.isDefault }

            defaultItem
                ?.let { return defaultItem.url.toString() }

            val candidates = contentList
                .filter { it.width >= 300 }
                .minByOrNull { it.width }

            val result = candidates ?: contentList.firstOrNull()

            return result?.url?.toString() ?: ""
        }

        /**
         * A desktop Safari User-Agent is sent with every fetch in this class, so servers that vary
         * by agent serve the desktop page that getDesktopVersionUrl asks for.
         */
        private fun createHeaders(): Bundle {
            return Bundle().apply {
                putString(
                    "User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_5) AppleWebKit/603.2." +
                            "4 (KHTML, like Gecko) Version/10.1.1 Safari/603.2.4"
                )
            }
        }

        /**
         * Only 2xx counts as success; 3xx and all other codes count as failure.
         */
        private fun Int.isSuccessCode(): Boolean {
            return this in 200..299
        }

        /**
         * Chooses an item's icon in this order: its image field, the first image in its
         * description, its media content URL, then the enclosure URL when the enclosure's MIME
         * type contains "image"; the result is an empty string when none applies.
         */
        fun getIconFromRssItem(item: com.bravebex.networking.pulse.components.rss.RssItem): String {
            // Both values are lazy, so the description is parsed only when the item has no image,
            // and media content is examined only when the description yields no image.
            val pair by lazy(LazyThreadSafetyMode.NONE) {
                extractImages(item.description ?: "")
            }

            val mediaContentImage by lazy(LazyThreadSafetyMode.NONE) {
                getMediaUrl(item)
            }

            val image = item.image ?: ""
            val enclosureImage = item.enclosure

            return when {
                image.isNotEmpty() -> image

                pair.second.isNotEmpty() -> {
                    pair.second.first()
                }

                mediaContentImage.isNotEmpty() -> {
                    mediaContentImage
                }

                else -> {
                    enclosureImage
                        ?.takeIf { it.mimeType.contains("image") }
                        ?.url
                        ?.toString() ?: ""
                }
            }
        }
    }
}
