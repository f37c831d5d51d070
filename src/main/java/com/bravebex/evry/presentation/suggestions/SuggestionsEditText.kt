/*
 * An address field with a drop-down of suggestions. On creation it gets its interactors by
 * injection, builds a SuggestionsAdapter and gives it a provider that fetches suggestions for the
 * default engine, putting the clipboard row first when the query is empty. Picking a row, or
 * pressing Enter or the D-pad centre, runs applySuggestion, which turns the row or the typed text
 * into a Suggestion, hands it to onUrlChangesListener and, in DEFAULT mode, saves it to history.
 * Gaining focus refilters with an empty query, so the list fills before anything is typed.
 */
package com.bravebex.evry.presentation.suggestions

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.core.scheduling.SchedulerProvider
import app.di.InjectorHolder
import com.bravebex.evry.extensions.prepend
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchItemType
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import com.joom.lightsaber.internal.g_2
import injection.Injector
import search.SearchEngineInteractor

class SuggestionsEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatAutoCompleteTextView(context, attrs),
    g_2 {

    private lateinit var suggestionsInteractor: SuggestionsInteractor

    private lateinit var searchEngineInteractor: SearchEngineInteractor

    private lateinit var clipboardInteractor: ClipboardInteractor

    private lateinit var schedulers: SchedulerProvider

    /**
     * Created in onCreate before updateSearchEngine attaches it, so it is set before any filtering
     * or click can reach it.
     */
    private lateinit var suggestionsAdapter: SuggestionsAdapter

    /**
     * Called on the main thread with every applied suggestion, before any history write starts.
     */
    var onUrlChangesListener: ((Suggestion) -> Unit)? = null

    /**
     * A plain Int compared against Mode.DEFAULT. Any other value still notifies the listener but
     * skips saving to history.
     */
    var mode = Mode.DEFAULT

    init {
        onCreate()
    }

    /**
     * Always true, so even an empty field filters; the empty-query clipboard branch and
     * onFocusChanged rely on this.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

    /**
     * The lateinit fields must be filled by injectMembers first, because updateSearchEngine and
     * the provider read searchEngineInteractor.
     */
    private fun onCreate() {
        ((context.applicationContext) as InjectorHolder).injector.injectMembers(this)

        suggestionsAdapter = SuggestionsAdapter(context)
        updateSearchEngine(searchEngineInteractor.defaultEngine)
        // The provider runs on the filter's worker thread, so blockingGet waits there and not on
        // the main thread. Every fetched suggestion is wrapped as Query2.
        setSuggestionsProvider { query ->
            suggestionsInteractor.getSuggestions(query, searchEngineInteractor.defaultEngine)
                .map { it.map { SuggestionWrapper(it, SearchItemType.Query2) } }.flatMap { suggestions ->
                    // with an empty query the clipboard suggestion goes first
                    if (query.isEmpty()) {
                        // If the clipboard fetch fails, the plain suggestions are used without a
                        // clipboard row.
                        clipboardInteractor.fetchSuggestionWrapperForSuggestions()
                            .map {
                                it.prepend(suggestions)
                            }
                            .onErrorReturnItem(suggestions)
                    } else {
                        suggestions.toSingle()
                    }
                }.blockingGet()
        }
        // By the time this runs, AutoCompleteTextView has already replaced the text with the row's
        // url from getItem.
        setOnItemClickListener { _, _, position, _ ->
            applySuggestion(suggestionsAdapter.getSuggestion(position))
        }
        // Enter and D-pad centre are consumed on both down and up so the default handling never
        // runs. The typed text is applied only on down, once per press.
        setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        applySuggestion()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    private fun updateSearchEngine(searchEngine: SearchEngine) {
        suggestionsAdapter.searchEngine = searchEngine
        setAdapter(suggestionsAdapter)
    }

    /**
     * A null argument means the typed text is opened: a web address as it is, other text as a search
     * with the default engine (resolveInput; buildSearchUrl builds the image search).
     */
    private fun applySuggestion(suggestionWrapper: SuggestionWrapper? = null) {
        val actualSuggestionWrapper = if (suggestionWrapper == null) {
            val url = searchEngineInteractor.resolveInput(text.toString())
            SuggestionWrapper(
                Suggestion(url, url, engineType = searchEngineInteractor.defaultEngine.type),
                SearchItemType.Query2
            )
        } else {
            // A Suggestion2 row whose url is not a web address is resolved from the field's text,
            // which after a row click holds that url. The copy keeps the Suggestion2 type, so it
            // still skips history.
            if (suggestionWrapper.type == SearchItemType.Suggestion2
                && !UrlUtils.isUrl(suggestionWrapper.suggestion.url)
            ) {
                val url = searchEngineInteractor.resolveInput(text.toString())
                suggestionWrapper.copy(
                    suggestion = Suggestion(url, url, engineType = searchEngineInteractor.defaultEngine.type)
                )
            } else {
                suggestionWrapper
            }
        }

        onSuggestionCreated(actualSuggestionWrapper)
    }

    /**
     * The listener always hears about the suggestion. History is written only in DEFAULT mode and
     * never for Suggestion2 rows, and the write's outcome is only logged.
     */
    private fun onSuggestionCreated(actualSuggestionWrapper: SuggestionWrapper) {
        onUrlChangesListener?.invoke(actualSuggestionWrapper.suggestion)
        if (mode == Mode.DEFAULT && actualSuggestionWrapper.type != SearchItemType.Suggestion2) {
            suggestionsInteractor.addToHistory(actualSuggestionWrapper.suggestion).withDefaults(schedulers).subscribe(
                { FdLog.debug(LOG_TAG, "Suggestions history is updated") },
                {
                    FdLog.errorWithThrowable(LOG_TAG, "Failed to update suggestions history", it)
                }
            )
        }
    }

    private fun setSuggestionsProvider(suggestionsProvider: (String) -> List<SuggestionWrapper>) {
        suggestionsAdapter.suggestionsProvider = suggestionsProvider
    }

    override fun a3(injector: Injector) = Unit

    /**
     * Fills the four dependencies from the injector. onCreate reads them right after
     * injectMembers, so they must be set by then.
     */
    override fun d3(injector: Injector) {
        suggestionsInteractor = injector.getInstance(SuggestionsInteractor::class.java)
        searchEngineInteractor = injector.getInstance(SearchEngineInteractor::class.java)
        clipboardInteractor = injector.getInstance(ClipboardInteractor::class.java)
        schedulers = injector.getInstance(SchedulerProvider::class.java)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // force the list picker to show views
        if (gainFocus && adapter != null) {
            performFiltering("", 0)
        }
    }

    class Mode {
        companion object {
            /**
             * The only mode defined here; since mode holds a raw Int, other values are still
             * possible.
             */
            const val DEFAULT = 0
        }
    }

    companion object {
        private const val LOG_TAG = "SuggestionsEditText"
    }
}
