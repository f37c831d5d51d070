/*
 * RecyclerView adapter for the selectable spaces list, built on an infinite-scroll base that
 * supports header and footer rows. Assigning `items` computes a diff against the current list,
 * offset by the header and footer counts, and applies it together with the new list. Each row
 * shows the space tag as its title, a letter tile built from the tag, and an add or added icon
 * depending on selection. A click passes the bound wrapper to the listener given in the
 * constructor.
 */
package com.bravebex.evry.presentation.spaces.select

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SpaceSelectItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils
import selection.SelectedSpaceWrapper

class SpaceListAdapter(
    private var onSpaceClickListener: (SelectedSpaceWrapper) -> Unit,
    emptyLayoutId: Int
) : InfScrollRecyclerViewAdapter<SelectedSpaceWrapper>(
    emptyLayoutId = emptyLayoutId
) {
    private val diffCallback = SpaceDiffCallback()

    /**
     * The setter diffs old against new before storing. toList stores a copy, so later changes to
     * the caller's list do not reach the adapter.
     */
    override var items: List<SelectedSpaceWrapper> get() = super.items

    set(cardItems) {
        val cardDiff = diffCallback
            .calculateDiff(
                oldItems = super.items,
                newItems = cardItems,
                headerCount = getHeaderCount(),
                footerCount = getFooterCount()
            )
        setItemsWithDiff(cardItems.toList(), cardDiff)
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val viewHolder = holder as SpaceViewHolder
        val binding = viewHolder.binding
        val space = item.space
        binding.titleTextView.text = space.tag
        // Each holder's tile drawable is relabelled with the trimmed, upper-cased tag. When the
        // chain yields null, setImageDrawable clears the icon.
        binding.iconImageView.setImageDrawable(
            space.tag.trim().nullIfEmpty()?.toUpperCase()?.let {
                return@let viewHolder.tileDrawable.apply {
                    setIdentity(it, it)
                }
            }
        )
        // The lambda captures the wrapper bound now. After a selection change, rebinding attaches
        // the new copy.
        viewHolder.itemView.setOnClickListener {
            onSpaceClickListener(item)
        }
        when {
            !item.isSelected -> binding.actionImageView.setImageResource(DrawableResources.ic_add_card_24dp)
            else -> binding.actionImageView.setImageResource(DrawableResources.ic_added_card_24dp)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, spanCount: Short): ItemViewHolder {
        // The tile is created once per holder and reused on every bind instead of being allocated
        // per row.
        val tileDrawable = AvatarUtils.createAvatarWidget(
            context = parent.context,
            displayName = "",
            type = LetterTileDrawable.AvatarType.TileKindDefault,
            circle = false,
            imageSize = Dimen.size_48dp,
            scale = 1.2f
        )
        val binding = SpaceSelectItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpaceViewHolder(binding, tileDrawable)
    }

    private class SpaceViewHolder(
        val binding: SpaceSelectItemBinding,
        val tileDrawable: LetterTileDrawable
    ) : ItemViewHolder(binding.root)

    class SpaceDiffCallback : ItemDiffCallback<SelectedSpaceWrapper>() {

        /**
         * Identity is whole-object equality, while contents compare only tag and type, so any
         * field difference counts as a different item.
         */
        override fun areItemsTheSame(
            oldItem: SelectedSpaceWrapper,
            newItem: SelectedSpaceWrapper
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SelectedSpaceWrapper,
            newItem: SelectedSpaceWrapper
        ): Boolean = oldItem.space.tag == newItem.space.tag &&
            oldItem.space.type == newItem.space.type
    }
}
