package com.bravebex.flat.utils

import android.net.Uri
import android.util.Patterns
import java.net.URL
import java.util.Locale

/**
 * URL checks and conversions. A text without a scheme is read as an http address, so
 * "example.com/a" has the host "example.com".
 */
object UrlUtils {
    private val schemeRegex = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:")
    private val webSchemes = setOf("http", "https")
    private val opaqueSchemes = setOf("about", "data", "javascript", "mailto", "tel", "intent", "market")
    private val videoExtensions = setOf("mp4", "webm", "m3u8", "mkv", "3gp", "mov", "avi")

    /** The app's own sites; of them, the profile pages are shown with the user's token. */
    private val internalDomains = setOf("app.example", "profiles.example", "share.example", "links.example")
    private val authorizedDomains = setOf("profiles.example")

    private fun scheme(url: String): String? =
        schemeRegex.find(url.trim())?.value?.dropLast(1)?.lowercase(Locale.ENGLISH)

    @JvmStatic
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        return if (isAbsoluteUrl(trimmed) || scheme(trimmed) in opaqueSchemes) trimmed else "http://$trimmed"
    }

    @JvmStatic
    fun prepareUrl(url: String): String = normalizeUrl(url)

    @JvmStatic
    fun toLoadableUrl(url: String): String = normalizeUrl(url)

    @JvmStatic
    fun toSafeUrl(host: String): String = if (scheme(host) == null) "https://$host" else host

    /**
     * The lower-case host of the url, without "www." when [removeWww] is set; empty when the url
     * has none.
     */
    @JvmStatic
    @JvmOverloads
    fun getHost(url: String?, removeWww: Boolean = false): String {
        if (url.isNullOrBlank()) return ""
        val host = Uri.parse(normalizeUrl(url)).host?.lowercase(Locale.ENGLISH) ?: return ""
        return if (removeWww) host.removePrefix("www.") else host
    }

    @JvmStatic
    @JvmOverloads
    fun getDomain(url: String?, removeWww: Boolean = false): String = getHost(url, removeWww)

    @JvmStatic
    fun host(url: String?): String = getHost(url)

    @JvmStatic
    fun isSameHost(first: String?, second: String?): Boolean {
        val host = getHost(first, true)
        return host.isNotEmpty() && host == getHost(second, true)
    }

    /**
     * True for equal domains and for a subdomain of the other: "m.example.com" and "example.com".
     */
    @JvmStatic
    fun isSameDomain(first: String?, second: String?): Boolean {
        val a = getDomain(first, true)
        val b = getDomain(second, true)
        return a.isNotEmpty() && b.isNotEmpty() && (a == b || a.endsWith(".$b") || b.endsWith(".$a"))
    }

    @JvmStatic
    fun equalsIgnoreProtocol(first: String?, second: String?): Boolean =
        withoutScheme(first) == withoutScheme(second)

    /**
     * Equal apart from the scheme, a leading "www." and a trailing slash.
     */
    @JvmStatic
    fun areSame(first: String?, second: String?): Boolean =
        getDisplayUrl(first, true).equals(getDisplayUrl(second, true), ignoreCase = true)

    private fun withoutScheme(url: String?): String =
        url.orEmpty().trim().replaceFirst(Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://"), "").trimEnd('/')

    @JvmStatic
    @JvmOverloads
    fun getDisplayUrl(url: String?, removeWww: Boolean = false): String {
        val display = withoutScheme(url)
        return if (removeWww) display.removePrefix("www.") else display
    }

    @JvmStatic
    fun isAbsoluteUrl(url: String?): Boolean =
        !url.isNullOrBlank() && Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(url.trim())

    @JvmStatic
    fun isSchemeUrl(url: String?): Boolean = isAbsoluteUrl(url)

    @JvmStatic
    fun isWebUrl(url: String?): Boolean =
        isAbsoluteUrl(url) && scheme(url!!) in webSchemes && getHost(url).isNotEmpty()

    @JvmStatic
    fun isWebPageUrl(url: String?): Boolean = isWebUrl(url) && !isVideoUrl(url)

    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        !url.isNullOrBlank() && isWebUrl(url) && Patterns.WEB_URL.matcher(url.trim()).matches()

    /**
     * A typed address: a web url with or without a scheme, and without spaces.
     */
    @JvmStatic
    fun isUrl(text: String?): Boolean {
        val value = text?.trim().orEmpty()
        return value.isNotEmpty() && !value.contains(' ') &&
            (isWebUrl(value) || isSchemelessUrl(value))
    }

    @JvmStatic
    fun isAddressUrl(text: String?): Boolean = isUrl(text)

    @JvmStatic
    fun isSchemelessUrl(text: String?): Boolean {
        val value = text?.trim().orEmpty()
        return value.isNotEmpty() && !value.contains(' ') && !isAbsoluteUrl(value) &&
            Patterns.WEB_URL.matcher(value).matches() && isHostValid(getHost(value))
    }

    @JvmStatic
    fun isUrlWithoutScheme(text: String?): Boolean = isSchemelessUrl(text)

    @JvmStatic
    fun isDnsUrl(text: String?): Boolean = isSchemelessUrl(text)

    @JvmStatic
    fun isDomain(text: String?): Boolean = isSchemelessUrl(text)

    @JvmStatic
    fun isHostValid(host: String?): Boolean =
        !host.isNullOrBlank() && host.contains('.') && Patterns.DOMAIN_NAME.matcher(host).matches()

    @JvmStatic
    fun isValidDomain(domain: String?): Boolean = isHostValid(domain)

    @JvmStatic
    fun isBlankPage(url: String?): Boolean = url.isNullOrBlank() || url.trim() == "about:blank"

    @JvmStatic
    fun isFileUrl(url: String?): Boolean = url != null && scheme(url) in setOf("file", "content")

    @JvmStatic
    fun isLocalUrl(url: String?): Boolean =
        isFileUrl(url) || getHost(url) in setOf("localhost", "127.0.0.1", "10.0.2.2")

    /**
     * A link for another app, such as "intent:", "market:" or "tg:"; not a web, file or page url.
     */
    @JvmStatic
    fun isAppSchemeUrl(url: String?): Boolean {
        val scheme = url?.let { scheme(it) } ?: return false
        return scheme !in webSchemes + setOf("file", "content", "about", "data", "javascript", "blob")
    }

    @JvmStatic
    fun isVideoUrl(url: String?): Boolean {
        val path = url?.let { Uri.parse(normalizeUrl(it)).path }.orEmpty()
        return path.substringAfterLast('.', "").lowercase(Locale.ENGLISH) in videoExtensions
    }

    @JvmStatic
    fun getQueryParameter(url: String?, name: String): String =
        url?.let { Uri.parse(it).getQueryParameter(name) }.orEmpty()

    @JvmStatic
    fun resolveUrl(baseUrl: String, url: String): String = URL(URL(baseUrl), url).toString()

    @JvmStatic
    fun resolveRelativeUrl(baseUrl: String, url: String): String = resolveUrl(normalizeUrl(baseUrl), url)

    @JvmStatic
    fun getFaviconUrl(url: String?): String = "https://${getHost(url)}/favicon.ico"

    /**
     * Asks the image host for the given size through w and h query parameters; an empty URL stays
     * empty.
     */
    @JvmStatic
    fun getResizedImageUrl(url: String, width: Int, height: Int): String =
        if (url.isEmpty()) url else Uri.parse(url).buildUpon()
            .appendQueryParameter("w", width.toString())
            .appendQueryParameter("h", height.toString())
            .build().toString()

    @JvmStatic
    fun isInternalUri(uri: Uri): Boolean = internalDomains.any { isSameDomain(it, uri.toString()) }

    @JvmStatic
    fun requiresAuthorization(uri: Uri): Boolean = isAuthorizationRequired(uri.toString())

    @JvmStatic
    fun isAuthorizationRequired(url: String?): Boolean = authorizedDomains.any { isSameDomain(it, url) }

    /** A page opened as a popup window: its path or query names a popup. */
    @JvmStatic
    fun isPopupUrl(url: String?): Boolean = !url.isNullOrBlank() && Uri.parse(url.trim()).let { uri ->
        uri.path.orEmpty().contains("popup", ignoreCase = true) ||
            uri.encodedQuery.orEmpty().contains("popup", ignoreCase = true)
    }

    /** The app's own sites, whose popups (sign-in, sharing) stay allowed. */
    @JvmStatic
    fun isSpecialUrl(url: String?): Boolean = internalDomains.any { isSameDomain(it, url) }

    /** A search engine's results page: a "search" path with the query in q or p. */
    @JvmStatic
    fun isSearchUrl(url: String?): Boolean = isWebUrl(url) && Uri.parse(url!!.trim()).let { uri ->
        uri.path.orEmpty().trimEnd('/').endsWith("search", ignoreCase = true) &&
            (getQueryParameter(url, "q").isNotEmpty() || getQueryParameter(url, "p").isNotEmpty())
    }

    /** The app's own pages bring their own header, so the embedded browser hides its toolbar. */
    @JvmStatic
    fun isToolbarHiddenUrl(url: String?): Boolean = isSpecialUrl(url)

    /** The app's own pages are never ad-blocked. */
    @JvmStatic
    fun isAdBlockExcludedUrl(url: String?): Boolean = isSpecialUrl(url)

    /** The app's page of build and remote settings, which the browser answers itself. */
    @JvmStatic
    fun isInformationPageUrl(url: String?): Boolean = isAppPage(url, "/information")

    /** The app's page of this device's notification token, which the browser answers itself. */
    @JvmStatic
    fun isNotificationTokenUrl(url: String?): Boolean = isAppPage(url, "/notification-token")

    /** Facebook's page logging calls, answered with an empty success instead of the network. */
    @JvmStatic
    fun isStubResponseUrl(url: String?): Boolean = isSameDomain("facebook.com", url) &&
        Uri.parse(url!!.trim()).path.orEmpty().startsWith("/ajax/bz")

    private fun isAppPage(url: String?, path: String): Boolean =
        isSpecialUrl(url) && Uri.parse(url!!.trim()).path.orEmpty().trimEnd('/') == path
}
