/*
 * Backs the address field's drop-down list. The filter asks suggestionsProvider for rows matching
 * the typed text, and each row is drawn with the match in bold. Android's Filter calls
 * performFiltering on a worker thread and publishResults on the main thread, so the provider may
 * block while the list state (suggestions and filterText) changes only on the main thread. getView
 * reads that state and binds each reused row through a ViewHolder kept in the view's tag. The
 * owner may replace searchEngine, which decides whose home page url is left out of the subtitle.
 */
package com.bravebex.evry.presentation.suggestions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchItemType
import com.bravebex.flat.utils.UrlUtils

class SuggestionsAdapter(private val context: Context) : BaseAdapter(), Filterable {

    /**
     * Called on the filter's worker thread with the constraint passed through toStringOrEmpty.
     * While it is null, filtering yields empty results, which publishResults turns into an empty
     * list.
     */
    var suggestionsProvider: ((String) -> List<SuggestionWrapper>)? = null
    var searchEngine: SearchEngine = SearchEngine.AiSearchEngine
    /**
     * Trimmed text of the last published constraint. Rows bold its first case-insensitive match,
     * and an empty value turns highlighting off.
     */
    private var filterText = ""
    /**
     * Starts empty, so getCount is 0 until the first filter result is published. It is replaced
     * whole, never changed in place.
     */
    private var suggestions: List<SuggestionWrapper> = mutableListOf()

    /**
     * Bolds only the first case-insensitive occurrence. For source "Kotlin Docs" and substring
     * "docs", indexOf gives 7 and the span covers 7 to 11. With no match, or an empty source or
     * substring, the text comes back without styling.
     */
    private fun highlightMatch(
        source: String, substring: String
    ): Spannable {
        val result = SpannableString(source)

        if (result.isNotEmpty() && substring.isNotEmpty()) {
            val matchIndex = source.indexOf(substring, startIndex = 0, ignoreCase = true)

            if (matchIndex >= 0) {
                result.setSpan(
                    StyleSpan(Typeface.BOLD),
                    matchIndex,
                    matchIndex + substring.length,
                    0
                )
            }
        }

        return result
    }

    /**
     * The filter does not override convertResultToString, so when a row is picked
     * AutoCompleteTextView writes this url, not the title, into the field.
     */
    override fun getItem(position: Int): String {
        return suggestions[position].suggestion.url
    }

    fun getSuggestion(position: Int): SuggestionWrapper {
        return suggestions[position]
    }

    /**
     * Ids are just positions, so the same id can name different suggestions after a new filter
     * result.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return suggestions.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val suggestions = suggestionsProvider?.invoke(constraint.toStringOrEmpty())

                if (suggestions != null) {
                    filterResults.values = suggestions
                    filterResults.count = suggestions.size
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null results object invalidates the data set instead of replacing the list.
                results?.run {
                    // A missing or non-list value empties the list rather than keeping old rows.
                    // The constraint is trimmed, so " news " highlights "news".
                    suggestions = values as? List<SuggestionWrapper> ?: mutableListOf()
                    filterText = constraint.toStringOrEmpty().trim()
                    notifyDataSetChanged()
                } ?: notifyDataSetInvalidated()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        @Suppress("NAME_SHADOWING") var convertView = convertView
        // Only new rows are inflated and given a ViewHolder. Recycled rows carry theirs in the
        // tag, which the cast below reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.layout_suggestion_list_item, viewGroup, false)

            val holder = ViewHolder(
                convertView.findViewById<View>(ViewIds.titleTextView) as TextView,
                convertView.findViewById<View>(ViewIds.subtitleTextView) as TextView,
                convertView.findViewById<View>(ViewIds.iconImageView) as ImageView
            )

            convertView.tag = holder
        }

        val wrapper = suggestions[position]
        val suggestion = wrapper.suggestion

        val holder = convertView!!.tag as ViewHolder

        // Highlighting needs a published constraint; before one, the plain title is shown.
        val title = if (filterText.isNotEmpty()) {
            highlightMatch(suggestion.text, filterText)
        } else {
            suggestion.text
        }
        holder.text1View.text = title
        // Only Suggestion2 rows show the tinted copy-link icon. Every other type hides it, which
        // also clears an icon left on a recycled row.
        if (wrapper.type  == SearchItemType.Suggestion2) {
            holder.iconImageView.showView()
            holder.iconImageView.setImageResource(DrawableResources.ic_copy_link)
            holder.iconImageView.setColorFilter(context.getColorById(ColorResources.colorIconSecondary))
        } else {
            holder.iconImageView.hideView()
        }
        holder.text2View.text = suggestion.url
        // The url line shows only when it adds something. It is hidden when it equals the title,
        // or when it matches the engine's home page as UrlUtils.equalsIgnoreProtocol compares
        // them.
        holder.text2View.setViewVisible(suggestion.text != suggestion.url &&
                !UrlUtils.equalsIgnoreProtocol(suggestion.url, searchEngine.homePageUrl))

        return convertView!!
    }

    class ViewHolder(
        val text1View: TextView,
        val text2View: TextView,
        val iconImageView: ImageView
    )
}
