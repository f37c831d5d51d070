package com.bravebex.evry.interactions.social.resources.socialnetworks

import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.getPreferedFaviconSize
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.SocialNetworkIcon
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import parsing.HtmlParser
import io.reactivex.Single
import java.net.URL
import kotlin.math.abs
import kotlin.math.hypot
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

class SocialNetworksInteractor(
    private val socialNetworksRepository: SocialNetworksRepository,
    remoteConfigFetcher: RemoteConfigFetcher,
) {
    private val gson = Gson()
    private val enabled = true
    /**
     * Preferred icon side length from remote config; crawl turns it into a target diagonal, and a
     * value of zero or less means "pick the largest".
     */
    private val maxSize = remoteConfigFetcher.getPreferedFaviconSize()

    /**
     * Get list of predefined social networks
     * @return list of social network items
     */
    val socialNetworks: Single<List<SocialNetworkIcon>>
        get() = socialNetworksRepository.getSocialNetworkIcons()

    /**
     * Fetch an image for given URL
     *
     * @param url url of social network
     * @return best image URL
     */
    fun fetchImage(url: String): Single<String> {
        //  Normalize given URL
        val domain = UrlUtils
            .getDomain(url, true)
        // Repository errors propagate to the caller; only crawl failures of the original URL are
        // retried.
        return socialNetworks
            .flatMap { socialNetworkIcons ->
                //  Check if there is a predefined known social network with this domain
                val icon = socialNetworkIcons.firstOrNull {
                    // The first predefined icon whose domain matches wins, so list order decides
                    // between overlapping domains.
                    UrlUtils.isSameDomain(it.domain, domain)
                }
                val iconUrl = icon?.url.toStringOrEmpty()
                // When no icon matches, or its URL does not pass validation, the page itself is
                // crawled instead.
                if (UrlUtils.isValidUrl(iconUrl)) {
                    //  If yes, return its icon URL
                    iconUrl.toSingle()
                } else {
                    //  If no known social network, try to fetch from given URL
                    val rootSingle = Single.create(SingleFromSupplier {
                        // The pair holds the page to download and the domain that relative links
                        // are resolved against.
                        Pair(UrlUtils.normalizeUrl(url), domain)
                    }).flatMap { crawl(it) }
                    //  If failed, try to fetch from root URL
                    val backupSingle = Single.create(SingleFromSupplier {
                        val rootDomain = UrlUtils.normalizeUrl(
                            UrlUtils.getDomain(url, true)
                        )
                        Pair(UrlUtils.normalizeUrl(domain), domain)
                    }).flatMap { crawl(it) }
                    // The root-domain crawl is subscribed only if crawling the given URL emits an
                    // error.
                    rootSingle.onErrorResumeNext(backupSingle)
                }
            }
    }

    /**
     * Each manifest is fetched and parsed on its own, and a failure there becomes an empty list so
     * that a missing manifest cannot fail the merged result. Per-manifest lists are flattened, in
     * arrival order rather than declaration order.
     */
    private fun fetchImagesFromManifests(
        domain: String,
        document: Document
    ) = Single.create(SingleFromSupplier {
        collectManifestUrls(domain, document)
    })
        .flatMap { manifests ->
            Single.merge(manifests.map { manifestUrl ->
                processManifest(domain, manifestUrl)
                    .map { icons ->
                        icons.mapNotNull { webIconToImage(domain, it) }
                    }
                    .onErrorReturnItem(emptyList())
            })
                .toList()
                .map { it.flatten() }
        }

    private fun fetchImagesFromMeta(
        domain: String,
        document: Document
    ): Single<List<FavImage>> {
        // Because the rel*= selector matches substrings, the "icon" pass also picks up
        // apple-touch-icon and shortcut icon links, so one image can appear more than once. crawl
        // then measures each occurrence.
        return Single.create(SingleFromSupplier {
            val list = mutableListOf<FavImage>()
            list.addAll(fetchImagesFromLinkTags(domain, document, "apple-touch-icon"))
            list.addAll(fetchImagesFromLinkTags(domain, document, "icon"))
            list.addAll(fetchImagesFromLinkTags(domain, document, "shortcut icon"))
            list
        })
    }

    /**
     * Reads og:image and resolves it against the domain root. Errors are logged, not emitted, so
     * this Single always succeeds, possibly with an empty list.
     */
    private fun fetchImagesFromOpenGraph(
        domain: String,
        document: Document
    ) = Single.fromCallable {
        val result = mutableListOf<FavImage>()
        try {
            val pageUrl = URL("http://$domain")
            // image
            val imageSrc = document
                .select("meta[property=\"og:image\"]")
                .attr("content")
            if (imageSrc.isNotEmpty()) {
                // size
                val imageSize = try {
                    val width = document
                        .select("meta[property=\"og:image:width\"]")
                        .attr("content")
                        .toInt()
                    val height = document
                        .select("meta[property=\"og:image:height\"]")
                        .attr("content")
                        .toInt()
                    Pair(width, height)
                } catch (e: Exception) {
                    Pair(0, 0)
                }
                try {
                    val src = URL(pageUrl, imageSrc).toString()
                    val favImage = FavImage(
                        src = src,
                        width = imageSize.first,
                        height = imageSize.second,
                        state = VerificationState.Unchecked
                    )
                    result.add(favImage)
                } catch (e: Exception) {
                    FdLog.logThrowable("FavIconInteractor", e)
                }
            }
        } catch (e: Exception) {
            FdLog.logThrowable("FavIconInteractor", e)
        }

        result
    }

    /**
     * Downloads the image synchronously through Picasso, so it blocks its thread. Picasso's get()
     * also refuses to run on the main thread. The score is the diagonal, e.g. 32x32 gives about
     * 45.25. Load failures or zero dimensions give null.
     */
    private fun measureImage(link: String): FavImage? {
        try {
            val bitmap = Picasso.get()
                .load(link)
                .get()
            return if ((bitmap != null) && (bitmap.width > 0) && (bitmap.height > 0)) {
                FavImage(
                    src = link,
                    width = bitmap.width,
                    height = bitmap.height,
                    state = VerificationState.Verified,
                    score = hypot(
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    )
                )
            } else {
                null
            }
        } catch (e: Exception) {
            FdLog.logThrowable("FavIconInteractor", e)
        }

        return null
    }

    /**
     * Trimmed, non-blank hrefs of manifest links come first. The two root guesses are always
     * appended, so the list is never empty.
     */
    private fun collectManifestUrls(
        domain: String,
        document: Document
    ): List<String> {
        val links = mutableListOf<String>()
        document
            .select("link[rel*=\"manifest\"]")
            .forEach { element ->
                val link: Element? = if (element.hasAttr("href")) {
                    element
                } else {
                    null
                }
                link?.attr("href")?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    links.add(it)
                }
            }
        // get root manifest
        links.add("http://$domain/manifest.json")
        links.add("http://$domain/manifest.webmanifest")
        return links
    }

    /**
     * URL(base, link) keeps absolute links unchanged and resolves relative ones against the domain
     * root before the manifest is fetched and parsed with Gson.
     */
    private fun processManifest(
        domain: String,
        link: String
    ) = Single.create(SingleFromSupplier {
        val rootUrl = URL("http://$domain")
        URL(rootUrl, link).toString()
    })
        .flatMap { socialNetworksRepository.getPage(it) }
        .map { gson.fromJson(it, WebManifest::class.java) }
        .map { it.icons }

    /**
     * Splits on a lowercase "x" only. "192x192" gives (192, 192). "any" has one part and "16x16
     * 32x32" has three, so both give (0, 0). A non-numeric part is logged and also gives (0, 0),
     * because w is set only after both parts parse.
     */
    private fun parseSizes(sizes: String): Pair<Int, Int> {
        var w = 0
        var h = 0
        var size: List<String>
        try {
            size = sizes.split("x")
            if (size.size == 2) {
                val width = size[0].toInt()
                h = size[1].toInt()
                w = width
            }
        } catch (e: Exception) {
            FdLog.logThrowable("FavIconInteractor", e)
        }
        return Pair(w, h)
    }

    /**
     * Treats the text after the last dot as an extension only if it is shorter than five
     * characters. Such an extension must be in IMAGE_EXTENSIONS, compared case-sensitively. With
     * no dot or a longer tail the URL is accepted. For example, "/icon.svg" is rejected, while
     * "example.com/icon" (tail "com/icon") and "a.png?v=2" (tail "png?v=2") are accepted.
     */
    private fun isImageUrl(link: String): Boolean {
        val extension = link
            .split(".")
            .let { split ->
                val ext: String? = if (split.size > 1) {
                    val ext = split[split.size - 1]
                    if (ext.length < 5) {
                        ext
                    } else {
                        null
                    }
                } else {
                    null
                }

                ext
            }
        return if (extension != null) {
            IMAGE_EXTENSIONS.contains(extension)
        } else {
            true
        }
    }

    /**
     * Guessed icon locations are measured right away, so only reachable images are kept and they
     * arrive already Verified.
     */
    private fun generateDefaultImages(domain: String) = Single.fromCallable {
        val urls = listOf(
            "http://$domain/apple-touch-icon-precomposed.png",
            "http://$domain/apple-touch-icon.png",
            "http://$domain/favicon.ico"
        )

        urls.mapNotNull { src ->
            measureImage(
                link = src
            )
        }
    }

    /**
     * A link is kept when its lowercased type is in IMAGE_MIME_TYPES, or when it has no type and
     * its href looks like an image. Hrefs that cannot be resolved are skipped silently.
     */
    private fun fetchImagesFromLinkTags(
        domain: String,
        document: Document,
        rel: String,
    ): List<FavImage> {
        val items = mutableListOf<FavImage>()
        try {
            val pageUrl = URL("http://$domain")
            document
                .select("link[rel*=\"$rel\"]")
                .forEach { element ->
                    val item: FavImage? = element
                        .takeIf { it.hasAttr("href") }
                        ?.let { link ->
                            val href = link.attr("href").trim()
                            val type = link.attr("type")
                            // The type is lowercased but not trimmed, so surrounding spaces make a
                            // type miss the list.
                            if (IMAGE_MIME_TYPES.contains(type.lowercase())
                                || (type.isEmpty() && isImageUrl(href))
                            ) {
                                val sizes = parseSizes(
                                    link.attr("sizes").trim()
                                )
                                try {
                                    val src = URL(pageUrl, href).toString()
                                    FavImage(
                                        src = src,
                                        width = sizes.first,
                                        height = sizes.second,
                                        state = VerificationState.Unchecked
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    if (item != null) {
                        items.add(item)
                    }
                }
        } catch (e: Exception) {
            FdLog.logThrowable("FavIconInteractor", e)
        }
        return items
    }

    /**
     * Unlike link tags, a manifest icon with an empty type is dropped, since the empty string is
     * not in IMAGE_MIME_TYPES.
     */
    private fun webIconToImage(
        domain: String,
        webIcon: WebIcon
    ): FavImage? {
        val type = webIcon.type.lowercase()
        if (IMAGE_MIME_TYPES.contains(type)) {
            val sizes = parseSizes(webIcon.sizes)
            return try {
                val pageUrl = URL("http://$domain")
                val src = URL(pageUrl, webIcon.src).toString()
                FavImage(
                    src = src,
                    width = sizes.first,
                    height = sizes.second,
                    state = VerificationState.Unchecked
                )
            } catch (e: Exception) {
                FdLog.logThrowable("FavIconInteractor", e)
                null
            }
        }
        return null
    }

    /**
     * Pipeline: download page, parse HTML, gather candidates from all four sources, verify their
     * sizes, then choose one. Any failing stage fails the whole Single.
     */
    private fun crawl(pair: Pair<String, String>): Single<String> {
        //  Fetch the page
        return socialNetworksRepository
            .getPage(pair.first)
            //  Fetch all possible resources with images
            .flatMap { page ->
                Single.create(SingleFromSupplier {
                    HtmlParser.parse(page)
                }).flatMap { document ->
                    //  Collect and merge all image resources
                    Single.merge(
                        fetchImagesFromManifests(pair.second, document),
                        fetchImagesFromMeta(pair.second, document),
                        fetchImagesFromOpenGraph(pair.second, document),
                        generateDefaultImages(pair.second)
                    )
                        .toList()
                        .map { it.flatten() }
                }
            }
            //  Fetch actual size for relevant images
            .flatMap { images ->
                Single.create(SingleFromSupplier {
                    // Already Verified images are kept as they are; the others are downloaded to
                    // learn their real size.
                    images.map {
                        val img = if (it.state == VerificationState.Verified) {
                            it
                        } else if (enabled) {
                            measureImage(link = it.src)
                        } else if ((it.width > 0) && (it.height > 0)) {
                            it.copy(
                                state = VerificationState.Unresolved,
                                score = hypot(
                                    it.width.toFloat(),
                                    it.height.toFloat()
                                )
                            )
                        } else {
                            null
                        }
                        // An image that could not be measured stays in the list as Unresolved with
                        // score 0, so it ranks last.
                        img ?: it.copy(
                            state = VerificationState.Unresolved,
                            score = 0f
                        )
                    }.toList()
                })
            }
            //  Pick an image with closest dimension if defined "prefered size"
            .flatMap { images ->
                Single.create(SingleFromSupplier {
                    // Target diagonal for a square of maxSize; for example, 192 gives about 271.5.
                    val p = maxSize.let {
                        if (it > 0) {
                            hypot(
                                it.toFloat(),
                                it.toFloat()
                            )
                        } else {
                            -1f
                        }
                    }
                    // Unresolved or zero-score images get Float.MAX_VALUE, so they are chosen only
                    // when nothing else is left.
                    val closeness: (img: FavImage) -> Float = { x: FavImage ->
                        if ((x.score <= 0) || (x.state == VerificationState.Unresolved)) {
                            Float.MAX_VALUE
                        } else {
                            abs(p - x.score)
                        }
                    }
                    // Without a preferred size the highest score wins, and ties keep the earlier
                    // image.
                    if (p <= 0) {
                        images.maxWithOrNull { x, y ->
                            x.score.compareTo(y.score)
                        }
                    } else {
                        // With a target of about 271.5, a 180x180 image (about 254.6, off by 16.9)
                        // beats 512x512 (about 724.1, off by 452.6). An empty list gives a null
                        // src.
                        images.minWithOrNull { x, y ->
                            closeness(x).compareTo(
                                closeness(y)
                            )
                        }
                    }
                        ?.src
                        .nullIfEmpty()
                })
            }
    }

    companion object {
        /**
         * File extensions that isImageUrl accepts, lowercase only.
         */
        private val IMAGE_EXTENSIONS = listOf(
            "png", "jpg", "jpeg", "webp", "ico"
        )
        /**
         * Lowercased type values accepted for link tags and manifest icons. The list holds
         * standard and variant image types plus bare extension names.
         */
        private val IMAGE_MIME_TYPES = listOf(
            "image/png",
            "image/jpg",
            "image/jpeg",
            "image/webp",
            "image/ico",
            "image/icon",
            "image/x-icon",
            "images/png",
            "images/jpg",
            "images/jpeg",
            "images/webp",
            "images/ico",
            "images/icon",
            "images/x-icon",
            "img/png",
            "img/jpg",
            "img/jpeg",
            "img/webp",
            "img/ico",
            "img/icon",
            "img/x-icon",
            "shortcut icon",
            "png",
            "jpg",
            "jpeg",
            "webp",
            "icon",
            "ico",
            "x-ico",
        )
    }
}
