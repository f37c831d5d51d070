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
import parser.HtmlParser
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
     * Only HTTP 400, 429 and 503 become GoogleCaptchaException, carrying the request URL; every
     * other error passes through unchanged.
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

    private fun extractRequestUrl(error: HttpException): String {
        // Any failure here, including a null response or request failing the cast, is logged and
        // yields "", so the captcha error is still raised.
        return try {
            (error.response()
                ?.raw()
                ?.request() as Request)
                .url()
                .toString()
                .toStringOrEmpty()
        } catch (ex: Exception) {
            FdLog.errorWithThrowable(
                tag = "GoogleSearchRemoteDataSource",
                message = "Error while parsing request url in GoogleCaptchaException response",
                throwable = ex
            )
            ""
        }
    }

    private fun buildThumbnailUrl(link: String): String? {
        return if (isYoutubeUrl(link)) {
            YoutubeThumbnailBuilder.buildThumbnailUrl(link)
        } else {
            null
        }
    }

    private fun isYoutubeUrl(url: String): Boolean {
        // The pattern is compiled again on every call.
        val regex = YOUTUBE_URL_PATTERN.toRegex()
        return regex.containsMatchIn(url)
    }

    private fun parseImageSearchResultsFromHtml(html: String): List<ImageSearchResult> {
        val list: MutableList<ImageSearchResult> = ArrayList()
        val doc2 = HtmlParser.parse(html)
        val elements2 = doc2.r0("table[class*=RntSmf]")

        elements2.forEach { element ->
            val aElement = element.r0("a")
            val link = aElement.a("href")
            val sources = HtmlUtils.parseHtml(link).toString()
                .let {
                    // The absolute check uses the raw href while resolution uses the parsed text.
                    // Relative links are resolved against google.com so the result is a full URL
                    // before decoding.
                    if (!UrlUtils.isAbsoluteUrl(link)) {
                        val baseGoogleUrl = "https://www.google.com"
                        UrlUtils.resolveUrl(baseGoogleUrl, it)
                    } else {
                        it
                    }
                }
                .let {
                    URLDecoder.decode(it, "UTF-8")
                }
                .let {
                    extractTargetUrl(it)
                }

            val imgSrc = element.r0("img[class*=DS1iW]")
            val imageLink = imgSrc.a("src")
            val image = HtmlUtils.parseHtml(imageLink).toString()
                .let {
                    if (!UrlUtils.isAbsoluteUrl(imageLink)) {
                        val baseGoogleUrl = "https://www.google.com"
                        UrlUtils.resolveUrl(baseGoogleUrl, it)
                    } else {
                        it
                    }
                }

            val title = element.r0("span[class*=qXLe6d x3G5ab] span[class*=fYyStc]").g()
            list.add(
                ImageSearchResult(
                    title = title,
                    url = sources,
                    imageUrl = image
                )
            )
        }

        // Entries with no title, or whose link had no q parameter, are dropped.
        return list.filter { it.title.isNotEmpty() && it.url.isNotEmpty() }
    }

    private fun parseSearchResultsFromHtml(html: String): List<SearchResult> {
        val list: MutableList<SearchResult> = ArrayList()
        val doc = HtmlParser.parse(html)
        val elements: Elements = doc.r0("div[class*=Gx5Zad xpd EtOod pkphOe]")

        elements.forEach { element ->
            val title = element.r0("h3.zBAuLc.l97dzf > div.BNeawe.vvjwJb.AP7Wnd").g()
            val link = element.r0("a").a("href")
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
                    URLDecoder.decode(it, "UTF-8")
                }
                .let {
                    extractTargetUrl(it)
                }
            val previewDescription = element.r0("div[class*=BNeawe s3v9rd AP7Wnd]").g()

            list.add(
                SearchResult(
                    title = title,
                    url = sources,
                    previewDescription = previewDescription
                )
            )
        }

        return list.filter { it.title.isNotEmpty() && it.url.isNotEmpty() }
    }

    private fun parseVideoSearchResultsFromHtml(html: String): List<VideoSearchResult> {
        val list: MutableList<VideoSearchResult> = ArrayList()
        val doc2 = HtmlParser.parse(html)
        val elements2: Elements = doc2.r0("div[class*=Gx5Zad xpd EtOod pkphOe]")

        elements2.forEach { element ->
            if (element.c("class") == "egMi0 kCrYT") return@forEach

            val link = element.r0("a").a("href")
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
                    URLDecoder.decode(it, "UTF-8")
                }
                .let {
                    extractTargetUrl(it)
                }
            var description = ""
            var viewCount = ""
            element.r0("div[class*=BNeawe s3v9rd AP7Wnd]").c()?.let {
                // The first span gives the view count and the third, when present, the
                // description. With no matching span, indexing throws inside map and the whole
                // Single errors.
                val inner2: Elements = it.r0("span[class*=r0bn4c rQMQod]")
                viewCount = inner2[0].v0().toStringOrEmpty()
                if (inner2.size > 2) {
                    description = inner2[2].v0().toStringOrEmpty()
                }
            }
            val title = element.r0("h3.zBAuLc.l97dzf > div.BNeawe.vvjwJb.AP7Wnd").g()
            // Only YouTube links get a built thumbnail.
            val thumbnailUrl = buildThumbnailUrl(sources).toStringOrEmpty()

            list.add(
                VideoSearchResult(
                    title = title,
                    channelUrl = sources,
                    description = description,
                    viewsCount = viewCount,
                    thumbnailUrl = thumbnailUrl
                )
            )
        }

        return list.filter { it.title.isNotEmpty() && it.channelUrl.isNotEmpty() }
    }

    fun searchQuery(
        query: String,
        offset: Int,
        limit: Int
    ): Single<List<SearchResult>> {
        // The body is read to a string before the captcha mapping, so HTTP errors are mapped
        // before any parsing runs.
        return googleSearchApi
            .searchWebSimple(query, offset, limit)
            .map {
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
        // Same endpoint as video search; only imageType differs.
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
