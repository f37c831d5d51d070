/*
 * Keeps the selected search engine in memory, starting from the value in SettingsRepository, and
 * turns typed input into a URL for a given engine. Changing the selection updates memory at once
 * and hands back the settings save as a Completable.
 */
package search

import android.annotation.SuppressLint

import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchEngines
import com.bravebex.flat.utils.UrlUtils
import io.reactivex.Completable

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@SuppressLint("CheckResult")
class SearchEngineRepository(
    private val settingsRepository: SettingsRepository,
) {
    var selectedEngine: SearchEngine = settingsRepository.searchEngine
        private set

    fun engineOptions(): Pair<List<SearchEngine>, String> =
        SearchEngines.engines to selectedEngine.type

    fun resolveInput(query: String, searchEngine: SearchEngine): String {
        val baseUrl = searchEngine.homeUrl
        val param = searchEngine.searchParams
        var result = query.trim()
        if (UrlUtils.isAbsoluteUrl(result)) return result
        if (UrlUtils.isSchemelessUrl(result)) {
            return "http://$result"
        }

        val encodedQuery = String.format(
            param,
            URLEncoder.encode(result, StandardCharsets.UTF_8.name())
        )

        return baseUrl + encodedQuery
    }

    fun selectEngine(searchEngine: SearchEngine): Completable {
        // The in-memory value changes before the save runs, so it stays changed even if the
        // returned Completable fails or is never subscribed.
        selectedEngine = searchEngine
        return settingsRepository.setSearchEngine(searchEngine)
    }
}
