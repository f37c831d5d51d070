/*
 * Builds search and suggestion URLs, resolves typed input and recognizes major search engine URLs,
 * always for the engine held by SearchEngineRepository. The selected engine is read from the
 * repository on every access, so a change made through selectEngine shows up in later calls.
 * Changing the engine also refreshes the home-screen search widget, but only once the repository's
 * save completes.
 */
package search

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.bravebex.evry.extensions.getHomePageUrl
import com.bravebex.evry.extensions.normalize
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.evry.widget.SearchWidgetProvider
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable

import java.net.URI
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

class SearchEngineInteractor(
    private val context: Context,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val searchEngineRepository: SearchEngineRepository,
) {
    /**
     * Read from the repository on each access and never cached here.
     */
    private val selectedEngine: SearchEngine
        get() = searchEngineRepository.selectedEngine
    /**
     * Filled once in init and then only read by isBlacklisted.
     */
    private val blacklistPatterns = ArrayList<Pattern>()

    init {
        // Google: google.com
        blacklistPatterns.add(
            Pattern.compile("^(|http[s]?://)(|[\\w\\d.]+\\.)google\\.([\\w]){2,4}(|[/?]([\\w\\W])*)$")
        )
        // Bing: bing.com, cn.bing.com
        blacklistPatterns.add(
            Pattern.compile("^(|http[s]?://)(|[\\w\\d.]+\\.)bing\\.([\\w]){2,4}(|[/?]([\\w\\W])*)$")
        )
        // Яндекс: ya.ru, maps.ya.ru
        blacklistPatterns.add(
            Pattern.compile("^(|http[s]?://)(|(maps|www)\\.)(ya\\.ru|yandex.([\\w]){2,3})(|[/?]([\\w\\W])*)$")
        )
        // Yahoo!: search.yahoo.com
        blacklistPatterns.add(
            Pattern.compile("^(|http[s]?://)(|[\\w\\d.]+\\.)search.yahoo\\.([\\w]){2,4}(|[/?]([\\w\\W])*)$")
        )
    }

    companion object

    /**
     * Marks the list data of every SearchWidgetProvider instance as changed, then broadcasts an
     * update intent that carries those same widget ids.
     */
    private fun updateWidget() {
        val context = context.applicationContext
        val intent = Intent(context, SearchWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val widgetManager = AppWidgetManager.getInstance(context)
        val ids = widgetManager.getAppWidgetIds(
            ComponentName(
                context,
                SearchWidgetProvider::class.java
            )
        )
        widgetManager.notifyAppWidgetViewDataChanged(ids, android.R.id.list)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    fun engineOptions(): Pair<List<SearchEngine>, String> {
        return searchEngineRepository.engineOptions()
    }

    /**
     * A non-empty home page URL from remote config overrides the selected engine's homeUrl.
     */
    val defaultEngineUrl: String
        get() {
            val url = remoteConfigFetcher.getHomePageUrl()
            return if (url.isNotEmpty()) url else selectedEngine.homeUrl
        }

    fun defaultEngineUrl(): String = defaultEngineUrl

    val currentEngineBaseUrl: String
        get() = selectedEngine.homeUrl

    /**
     * Fills the engine's imageParams template with the trimmed, UTF-8 form-encoded query and
     * appends it to homeUrl, so " red cat " becomes "red+cat".
     */
    fun buildSearchUrl(query: String, searchEngine: SearchEngine = selectedEngine): String {
        val baseUrl = searchEngine.homeUrl
        val video = String.format(
            searchEngine.imageParams,
            URLEncoder.encode(query.trim(), StandardCharsets.UTF_8.name())
        )
        return baseUrl + video
    }

    val defaultEngine: SearchEngine
        get() = selectedEngine

    fun defaultEngine(): SearchEngine = selectedEngine

    fun resolveInput(query: String, searchEngine: SearchEngine = selectedEngine): String {
        return searchEngineRepository.resolveInput(query, searchEngine)
    }

    /**
     * Works like buildSearchUrl but uses the videoParams template.
     */
    fun buildSuggestionUrl(query: String, searchEngine: SearchEngine = selectedEngine): String {
        val baseUrl = searchEngine.homeUrl
        val video = String.format(
            searchEngine.videoParams,
            URLEncoder.encode(query.trim(), StandardCharsets.UTF_8.name())
        )
        return baseUrl + video
    }

    /**
     * The URL is normalized before matching, and the first matching pattern returns true. An
     * exception from one pattern is logged and the next pattern is tried. searchEngine appears
     * only in the log message.
     */
    fun isBlacklisted(url: String, searchEngine: SearchEngine = selectedEngine): Boolean {
        var _url = url.normalize()
        for (pattern in blacklistPatterns) {
            try {
                if (pattern.matcher(_url).matches()) return true
            } catch (e: Exception) {
                FdLog.errorWithThrowable(
                    "SearchEngineInteractor",
                    searchEngine.type + " isBlacklisted error",
                    e
                )
            }
        }
        return false
    }

    /**
     * Tests whether the host contains the engine's type string. A parse failure, or a null host
     * failing on contains, falls back to searching the whole URL string.
     */
    fun matchesEngineHost(url: String, searchEngine: SearchEngine = selectedEngine): Boolean {
        val engine = searchEngine.type
        return try {
            val uri = URI(url)
            val hostname = uri.host
            hostname.contains(engine)
        } catch (ignored: Exception) {
            url.contains(engine)
        }
    }

    /**
     * The widget refresh runs only when the save completes, so an error skips it.
     */
    fun selectEngine(searchEngine: SearchEngine): Completable {
        return searchEngineRepository.selectEngine(searchEngine)
            .doOnComplete {
                updateWidget()
            }
    }
}
