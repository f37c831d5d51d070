/*
 * Copies text to the system clipboard and turns the current clipboard text into search
 * suggestions. The copy and fetch methods share a lazily fetched ClipboardManager. Both fetch
 * methods read through getPlainText and use a "copied link" or "copied text" label, depending on
 * whether the text is a URL.
 */
package com.bravebex.evry.interactions.system

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bravebex.evry.R
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchItemType
import com.bravebex.evry.presentation.suggestions.SuggestionWrapper
import com.bravebex.flat.utils.UrlUtils
import io.reactivex.Completable
import io.reactivex.Single
import search.SearchEngineInteractor

class ClipboardInteractor(
    val context: Context,
    private val searchEngineInteractor: SearchEngineInteractor
) {

    /**
     * Null if the service is not a ClipboardManager. In that case copies do nothing, and reads
     * have no text.
     */
    private val clipboard by lazy(LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    /**
     * fromCallable defers the copy until subscription. The Completable still completes when no
     * clipboard is available.
     */
    fun copyLink(
        link: String,
        label: String
    ): Completable = Completable.fromCallable {
        setClipboardText(link, label)
    }

    fun copyText(
        text: String,
        label: String
    ): Completable = Completable.fromCallable {
        setClipboardText(text, label)
    }

    /**
     * The clipboard text itself goes into url, even when it is not a URL, and id is fixed at 0.
     * Change the label choice together with the other fetch method so the two stay in step.
     */
    fun fetchSearchItemForSuggestions(): Single<BaseSearchItem.SearchItem> =
        getPlainText().map { text ->
            val labelRes = if (UrlUtils.isUrl(text)) {
                R.string.flat_search_copied_link
            } else {
                R.string.flat_search_copied_text
            }
            BaseSearchItem.SearchItem(
                id = 0L,
                text = context.getString(labelRes),
                url = text,
                type = SearchItemType.Suggestion2
            )
        }

    fun fetchSuggestionWrapperForSuggestions(): Single<SuggestionWrapper> =
        getPlainText().map { text ->
            val labelRes = if (UrlUtils.isUrl(text)) {
                R.string.flat_search_copied_link
            } else {
                R.string.flat_search_copied_text
            }
            val title = context.getString(labelRes)
            // The default engine is read on each subscription, not cached.
            val type = searchEngineInteractor.defaultEngine.type
            val suggestion = Suggestion(
                url = text,
                text = title,
                engineType = type
            )
            SuggestionWrapper(
                suggestion = suggestion,
                type = SearchItemType.Suggestion2
            )
        }

    /**
     * Reads only the first clip item, coerced to text and trimmed. The supplier yields null when
     * there is no clipboard or no clip items.
     */
    private fun getPlainText(): Single<String> = Single.create(
        SingleFromSupplier {
            clipboard
                ?.primaryClip
                ?.takeIf { it.itemCount > 0 }
                ?.getItemAt(0)
                ?.coerceToText(context)
                ?.toString()
                ?.trim()
                ?.nullIfEmpty()
        }
    )

    private fun setClipboardText(text: String, label: String) {
        val clip = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(clip)
    }

}
