/*
 * Binds a plain web result row with its title, url and description, and forwards click and
 * long-click to the callbacks with the raw url.
 */
package app.search.results

import app.ui.binding.BravebexSearchResultItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.googlesearch.SearchResult
import com.bravebex.flat.utils.UrlUtils

class SearchTextViewHolder(
    private val binding: BravebexSearchResultItemBinding
) : ItemViewHolder(
    binding.root
) {
    fun bind(
        item: SearchResult,
        onItemClickListener: (String) -> Unit,
        onItemLongClickListener: (String) -> Unit
    ) {
        val url = item.url
        binding.run {
            titleView.text = item.title
            // Displays the "url" query parameter when it is not empty, otherwise the full url.
            // Unlike the image and video rows, it is not passed through formatUrl.
            urlView.text = UrlUtils.getQueryParameter(url, "url").ifEmpty {
                url
            }
            descriptionView.text = item.description
        }

        itemView.setOnClickListener {
            onItemClickListener(url)
        }
        itemView.setOnLongClickListener {
            onItemLongClickListener(url)
            return@setOnLongClickListener true
        }
    }
}
