/*
 * Feeds space items into an infinite-scroll list and binds each row through SpaceViewHolder with
 * the two click callbacks passed in. Assigning items compares the current list with the new one in
 * SpaceDiffCallback, offset by the header and footer counts. The result is applied as diff-based
 * updates rather than a full reload. Each created holder gets its own letter-tile avatar drawable,
 * which bind later relabels for whichever space the row shows.
 */
package spaceslist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SearchSpaceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.Dimen
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils

class SpaceListAdapter(
    onSpaceClickListener: (SpaceItem) -> Unit,
    onAddToHomeSpaceClickListener: (Space) -> Unit,
    emptyLayoutId: Int
) : InfScrollRecyclerViewAdapter<SpaceItem>(emptyLayoutId = emptyLayoutId) {

    private var spaceClickListener = onSpaceClickListener
    private var addToHomeClickListener = onAddToHomeSpaceClickListener
    private val diffCallback = SpaceDiffCallback()

    private fun castItems(): List<SpaceItem> {
        @Suppress("UNCHECKED_CAST")
        return super.items as List<SpaceItem>
    }

    override var items: List<SpaceItem>
        get() = super.items
        set(value) {
        // Header and footer counts are passed so that the diff positions line up with adapter
        // positions, which include those extra rows.
        val result = diffCallback.calculateDiff(
            items, value, getHeaderCount(), getFooterCount()
        )
        // A copy of the new list is stored, so later changes to the caller's list do not touch the
        // adapter's items.
        setItemsWithDiff(value.toList(), result)
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? SpaceViewHolder)?.bind(
            items[position],
            spaceClickListener,
            addToHomeClickListener
        )
    }

    /**
     * The avatar starts with no text, and SpaceViewHolder.bind sets its letters for each space.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val avatarView = AvatarUtils.createAvatarWidget(
            parent.context,
            "",
            LetterTileDrawable.AvatarType.TileKindDefault,
            false,
            Dimen.size_48dp,
            1.2f
        )

        val binding = SearchSpaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SpaceViewHolder(binding, avatarView)
    }

    class SpaceDiffCallback : ItemDiffCallback<SpaceItem>() {
        override fun areItemsTheSame(oldItem: SpaceItem, newItem: SpaceItem): Boolean {
            // Two items count as the same row only when both tag and type match, so spaces that
            // share a tag but differ in type stay separate rows.
            return oldItem.space.tag == newItem.space.tag && oldItem.space.type == newItem.space.type
        }

        override fun areContentsTheSame(oldItem: SpaceItem, newItem: SpaceItem): Boolean {
            // Content equality decides whether an item that is already shown must be rebound, for
            // example after its state or counter changes.
            return oldItem == newItem
        }
    }
}
