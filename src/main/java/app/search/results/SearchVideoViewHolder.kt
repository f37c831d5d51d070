/*
 * Binds a video search result row: title, formatted url, duration, date and a preview image. Click
 * and long-click report the raw url.
 */
package app.search.results

import android.view.View
import app.ui.binding.BravebexVideoSearchResultItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.googlesearch.VideoSearchResult
import com.bravebex.flat.utils.StringUtils
import com.bravebex.flat.utils.UrlUtils
import com.squareup.picasso.Picasso

class SearchVideoViewHolder(
    private val binding: BravebexVideoSearchResultItemBinding
) : ItemViewHolder(
    binding.root
) {
    fun bind(
        item: VideoSearchResult,
        onItemClickListener: (String) -> Unit,
        onItemLongClickListener: (String) -> Unit
    ) {
        val url = item.url
        binding.run {
            titleTextView.text = item.title
            // Same display rule as the other rows: the "url" query parameter if it is not empty,
            // otherwise the full url, then formatUrl.
            urlTextView.text = UrlUtils.getQueryParameter(url, "url").ifEmpty { url }.let {
                StringUtils.formatUrl(it)
            }
            durationTextView.text = item.duration
            dateTextView.text = item.createDate
            // Without a preview, the placeholder is set directly and the duration badge is hidden.
            // Both branches set the badge's visibility, so recycled rows stay consistent.
            if (item.previewUrl.isEmpty()) {
                searchImageView.setImageResource(DrawableResources.ic_video_search_placeholder)
                durationCardView.visibility = View.GONE
            } else {
                durationCardView.visibility = View.VISIBLE
                // The placeholder shows while the image loads and again if loading fails.
                Picasso.get().load(item.previewUrl)
                    .placeholder(DrawableResources.ic_video_search_placeholder)
                    .error(DrawableResources.ic_video_search_placeholder)
                    .into(searchImageView)
            }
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
