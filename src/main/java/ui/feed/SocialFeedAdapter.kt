/*
 * Feeds social sources into a header/footer list and reserves one trailing cell for browsing all
 * sources. bindItem sends positions below items.size to SocialFeedViewHolder.bind and the final
 * position to bindBrowseAll. It then attaches click handlers that call the two constructor
 * callbacks. DiffCallback matches entries by source id and compares their full data for content
 * changes.
 */
package ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ResourceSocialFeedItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.data.source.SocialFeedData

class SocialFeedAdapter(
    private val onItemClickListener: (SocialFeedData) -> Unit,
    private val onBrowseAllClickListener: () -> Unit
) : HeaderFooterAdapter<SocialFeedData>() {
    private val diffCallback = DiffCallback()
    override var items: List<SocialFeedData> = listOf()

    // One extra cell at the end for the "browse all" item
    override val dataCount: Int
        get() = items.size + 1

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val socialFeedViewHolder = holder as? SocialFeedViewHolder ?: return

        // The position equal to items.size is the extra trailing cell; for example, three items
        // put browse-all at position 3.
        if (position == items.size) {
            socialFeedViewHolder.bindBrowseAll()
            socialFeedViewHolder.itemView.setOnClickListener { onBrowseAllClickListener() }
            return
        }

        val source = items[position]
        socialFeedViewHolder.bind(source)
        // Sources that are already added get no click handler, which also clears any listener left
        // over from a recycled view.
        if (source.isSourceAdded) {
            socialFeedViewHolder.itemView.setOnClickListener(null)
        } else {
            socialFeedViewHolder.itemView.setOnClickListener { onItemClickListener(source) }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        return SocialFeedViewHolder(
            ResourceSocialFeedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private class DiffCallback : ItemDiffCallback<SocialFeedData>() {
        override fun areItemsTheSame(oldItem: SocialFeedData, newItem: SocialFeedData): Boolean {
            // Identity is the source id, so an entry whose title changed still counts as the same
            // entry.
            return oldItem.source.id == newItem.source.id
        }

        override fun areContentsTheSame(oldItem: SocialFeedData, newItem: SocialFeedData): Boolean {
            return newItem == oldItem
        }
    }
}
