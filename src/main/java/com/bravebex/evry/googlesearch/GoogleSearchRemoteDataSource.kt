/*
 * Fetches Google result pages as raw HTML through SearchApi and scrapes them with Jsoup into web,
 * image or video result lists. Each public search method reads the response body into a string,
 * turns captcha-indicating HTTP failures into GoogleCaptchaException through withErrorHandler, and
 * only then parses, so exceptions thrown while parsing are passed on unchanged. The three parsers
 * share one pattern: select result blocks by class substrings, resolve each anchor href against
 * the Google host, pull out its q parameter as the target URL, and drop entries whose title or URL
 * is empty.
 */
package com.bravebex.evry.googlesearch

import api.SearchApi
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Single
import java.net.URLDecoder
import okhttp3.Request
import org.jsoup.select.Elements
import org.jsoup.Jsoup
import retrofit2.HttpException

class GoogleSearchRemoteDataSource(private val googleSearchApi: SearchApi) {

    companion object {
        private const val YOUTUBE_URL_PATTERN = "^(https?://)?(www\\.)?(youtube\\.com|youtu\\.?be)/.+$"
        // HTTP status codes that mean Google wants a captcha to be solved
        private val captchaStatusCodes = listOf(
            400, 429, 503
        )
    }

    /**
     * An HttpException with status 400, 429 or 503 becomes a GoogleCaptchaException carrying the
     * failed request URL; every other error, including non-HTTP ones, is re-emitted unchanged.
     */
    private fun <T> Single<T>.withErrorHandler() = onErrorResumeNext { throwable ->
        if (
            throwable is HttpException
            && captchaStatusCodes.contains(throwable.code())
        ) {
            Single.error(GoogleCaptchaException(extractRequestUrl(throwable)))
        } else {
            Single.error(throwable)
        }
    }

    private fun extractTargetUrl(googleUrl: String): String {
        return googleUrl.let {
            Regex("q=([^&]+)").find(it)?.groups?.get(1)?.value ?: ""
        }.let {
            URLDecoder.decode(it, "UTF-8")
        }.toStringOrEmpty()
    }

    /**
     * Walks from the error response to the raw OkHttp request. If the response is missing, the
     * cast of null to Request throws; that and any other failure are logged and give an empty
     * string.
     */
    private fun extractRequestUrl(error: HttpException): String {
        return try {
            (error.response()
                ?.raw()
                ?.request as Request)
                .url
                .toString()
                .toStringOrEmpty()
        } catch (ex: Exception) {
            FdLog.errorWithThrowable(
                tag = "GoogleSearchRemoteDataSource",
                message = "Error while parsing request url in GoogleCaptchaException response",
                tr = ex
            )
            ""
        }
    }

    /**
     * Thumbnails are built only for links matching the YouTube pattern; any other link gives null.
     */
    private fun buildThumbnailUrl(link: String): String? {
        return if (isYoutubeUrl(link)) {
            YoutubeThumbnailBuilder.buildThumbnailUrl(link)
        } else {
            null
        }
    }

    private fun isYoutubeUrl(url: String): Boolean {
        val regex = YOUTUBE_URL_PATTERN.toRegex()
        return regex.containsMatchIn(url)
    }

    /**
     * Each table whose class contains RntSmf is one image result.
     */
    private fun parseImageSearchResultsFromHtml(html: String): List<ImageSearchResult> {
        val list: MutableList<ImageSearchResult> = ArrayList()
        val doc = Jsoup.parse(html)
        val elements = doc.select("table[class*=RntSmf]")

        elements.forEach { element ->
            val aElement = element.select("a")
            val link = aElement.attr("href")
            // The href is HTML-parsed first; the absolute check looks at the raw href, and when it
            // is relative, the parsed form is resolved against the Google host.
            val sources = HtmlUtils.parseHtml(link).toString()
                .let {
                    if (!UrlUtils.isAbsoluteUrl(link)) {
                        val baseGoogleUrl = "https://www.google.com"
                        UrlUtils.resolveUrl(baseGoogleUrl, it)
                    } else {
                        it
                    }
                }
                .let {
                    extractTargetUrl(it)
                }

            // Image URLs come from the img whose class contains DS1iW and are resolved the same
            // way, but kept whole rather than reduced to a q parameter.
            val imgSrc = element.select("img[class*=DS1iW]")
            val imageLink = imgSrc.attr("src")
            val image = HtmlUtils.parseHtml(imageLink).toString()
                .let {
                    if (!UrlUtils.isAbsoluteUrl(imageLink)) {
                        val baseGoogleUrl = "https://www.google.com"
                        UrlUtils.resolveUrl(baseGoogleUrl, it)
                    } else {
                        it
                    }
                }

            val title = element.select("span[class*=qXLe6d x3G5ab] span[class*=fYyStc]").text()
            list.add(
                ImageSearchResult(
                    title = title,
                    url = sources,
                    image = image
                )
            )
        }

        // Filtering happens after the loop, so entries whose q extraction came back empty are
        // built and then discarded.
        return list.filter { it.title.isNotEmpty() && it.url.isNotEmpty() }
    }

    private fun parseSearchResultsFromHtml(html: String): List<SearchResult> {
        val list: MutableList<SearchResult> = ArrayList()
        val doc = Jsoup.parse(html)
        // The class*= selector matches the literal substring of the whole class attribute, so
        // these four classes must appear adjacent and in this order.
        val elements: Elements = doc.select("div[class*=Gx5Zad xpd EtOod pkphOe]")

        elements.forEach { element ->
            val title = element.select("h3.zBAuLc.l97dzf > div.BNeawe.vvjwJb.AP7Wnd").text()
            val link = element.select("a").attr("href")
            val sources = HtmlUtils.parseHtml(link).toString()
                .let {
                    if (!UrlUtils.isAbsoluteUrl(link)) {
                        val baseGoogleUrl = "https://www.google.com"
                        UrlUtils.resolveUrl(baseGoogleUrl, it)
                    } else {
                        it
                    }
                }
                .let {
                    extractTargetUrl(it)
                }
            // Text of every matching description div is joined into one string by Jsoup's text().
            val previewDescription = element.select("div[class*=BNeawe s3v9rd AP7Wnd]").text()

            list.add(
                SearchResult(
                    title = title,
                    url = sources,
                    description = previewDescription
                )
            )
        }

        return list.filter { it.title.isNotEmpty() && it.url.isNotEmpty() }
    }

    private fun parseVideoSearchResultsFromHtml(html: String): List<VideoSearchResult> {
        val list: MutableList<VideoSearchResult> = ArrayList()
        val doc = Jsoup.parse(html)
        // The same result-block selector as the web search, since video results use the same block
        // layout here.
        val elements: Elements = doc.select("div[class*=Gx5Zad xpd EtOod pkphOe]")

        elements.forEach { element ->
            if (element.attr("class") == "egMi0 kCrYT") return@forEach

            val link = element.select("a").attr("href")
            val sources = HtmlUtils.parseHtml(link).toString()
                .let {
                    if (!UrlUtils.isAbsoluteUrl(link)) {
                        val baseGoogleUrl = "https://www.google.com"
                        UrlUtils.resolveUrl(baseGoogleUrl, it)
                    } else {
                        it
                    }
                }
                .let {
                    extractTargetUrl(it)
                }
            var description = ""
            var viewCount = ""
            // Only the first description div is read; when there is none, both values stay empty
            // and the entry is still kept.
            element.select("div[class*=BNeawe s3v9rd AP7Wnd]").first()?.let {
                // The first span gives the view count and the third, when present, the
                // description. With no matching span, the entry is skipped.
                val inner: Elements = it.select("span[class*=r0bn4c rQMQod]")
                if (inner.isEmpty()) return@forEach
                viewCount = inner[0].text().toStringOrEmpty()
                if (inner.size > 2) {
                    description = inner[2].text().toStringOrEmpty()
                }
            }
            // A missing title yields an empty string, which the final filter removes.
            val title = element.select("h3.zBAuLc.l97dzf > div.BNeawe.vvjwJb.AP7Wnd").text()
            // The thumbnail is derived from the resolved target URL, so only results pointing at
            // YouTube get a previewUrl.
            val thumbnailUrl = buildThumbnailUrl(sources).toStringOrEmpty()

            list.add(
                VideoSearchResult(
                    title = title,
                    url = sources,
                    duration = viewCount,
                    createDate = description,
                    previewUrl = thumbnailUrl
                )
            )
        }

        return list.filter { it.title.isNotEmpty() && it.url.isNotEmpty() }
    }

    fun searchQuery(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<SearchResult>> {
        // offset and limit go straight to SearchApi; no checks are made here.
        return googleSearchApi
            .searchWebSimple(query, offset, limit)
            .map {
                // The whole body is read into memory as one string before parsing.
                it.string()
            }
            .withErrorHandler()
            .map {
                parseSearchResultsFromHtml(it)
            }
    }

    fun searchQueryByImages(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<ImageSearchResult>> {
        // Same pipeline as the video search; only imageType differs, and the parameters' meaning
        // is defined by SearchApi.
        return googleSearchApi
            .searchWeb(
                query = query,
                offset = offset,
                limit = limit,
                mobileQuery = "lnms",
                imageType = "isch"
            )
            .map {
                it.string()
            }
            .withErrorHandler()
            .map {
                parseImageSearchResultsFromHtml(it)
            }
    }

    fun searchQueryByVideo(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<VideoSearchResult>> {
        // Uses the same endpoint and mobileQuery as the image search, with imageType vid.
        return googleSearchApi
            .searchWeb(
                query = query,
                offset = offset,
                limit = limit,
                mobileQuery = "lnms",
                imageType = "vid"
            )
            .map {
                it.string()
            }
            .withErrorHandler()
            .map {
                parseVideoSearchResultsFromHtml(it)
            }
    }
}
