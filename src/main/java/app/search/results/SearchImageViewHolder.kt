/*
 * Binds an image search result row: a title, a formatted display url and an optional thumbnail.
 * Click and long-click report the result's raw url.
 */
package app.search.results

import android.view.View
import app.ui.binding.SearchResultItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.googlesearch.ImageSearchResult
import com.bravebex.flat.utils.StringUtils
import com.bravebex.flat.utils.UrlUtils
import com.squareup.picasso.Picasso

class SearchImageViewHolder(
    private val binding: SearchResultItemBinding
) : ItemViewHolder(
    binding.root
) {
    fun bind(
        item: ImageSearchResult,
        onItemClickListener: (String) -> Unit,
        onItemLongClickListener: (String) -> Unit
    ) {
        val url = item.url
        binding.run {
            titleTextView.text = item.title
            // Shows the "url" query parameter when it is not empty, otherwise the full url, then
            // formats it for display. The callbacks still receive the unmodified url.
            val normalizeUrl = StringUtils.formatUrl(UrlUtils.getQueryParameter(url, "url").ifEmpty { url })
            urlTextView.text = normalizeUrl
            // Both branches set visibility, so a recycled row never keeps the previous row's
            // thumbnail state.
            if (item.image.isEmpty()) {
                searchImageView.visibility = View.GONE
            } else {
                searchImageView.visibility = View.VISIBLE
                Picasso.get().load(item.image).into(binding.searchImageView)
            }
        }

        itemView.setOnClickListener {
            onItemClickListener(url)
        }
        itemView.setOnLongClickListener {
            onItemLongClickListener(url)
            // Returning true consumes the long press.
            return@setOnLongClickListener true
        }
    }
}
