/*
 * Renders spaces in an infinite-scroll list. Assigning items diffs the new list against the
 * current one and hands both to setItemsWithDiff, and each row is bound by SpaceViewHolder. Each
 * holder owns one LetterTileDrawable, created with an empty identity and refilled on every bind,
 * so rows never share a tile. Taps are forwarded to the click lambda given to the constructor.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.flat.utils.StringUtils
import app.ui.binding.SpaceItemBinding
import java.util.Locale

class OwnSpacesAdapter constructor(
    private var onSpaceClickListener: (Space) -> Unit,
    emptyLayoutId: Int,
) : InfScrollRecyclerViewAdapter<Space>(
    emptyLayoutId = emptyLayoutId,
) {
    private val diffCallback: SpaceDiffCallback = SpaceDiffCallback()


    override var items: List<Space>
        get() = super.items
        set(value) {
        // Header and footer counts go into the diff so that change positions line up with adapter
        // positions that include those rows. toList stores a copy, so later changes to the
        // caller's list do not reach the adapter.
        val diffResult: DiffUtil.DiffResult =
            diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount(),
            )
        setItemsWithDiff(value.toList(), diffResult)
    }

    override fun bindItem(
        holder: HeaderFooterAdapter.ItemViewHolder,
        position: Int,
    ) {
        // Holders of any other type are left unbound.
        val spaceHolder: SpaceViewHolder? = holder as? SpaceViewHolder
        spaceHolder?.bind(items[position], onSpaceClickListener)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short,
    ): HeaderFooterAdapter.ItemViewHolder {
        val tileDrawable: LetterTileDrawable =
            AvatarUtils.createAvatarWidget(
                parent.context,
                "",
                LetterTileDrawable.AvatarType.TileKindDefault,
                false,
                Dimen.size_48dp,
                1.2f,
            )
        val binding = SpaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpaceViewHolder(binding, tileDrawable)
    }

    /**
     * Item identity is full equality, so any changed field produces a remove and an insert.
     * areContentsTheSame is only consulted for items that are already equal.
     */
    class SpaceDiffCallback : ItemDiffCallback<Space>() {
        override fun areItemsTheSame(
            oldItem: Space,
            newItem: Space,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: Space,
            newItem: Space,
        ): Boolean = oldItem.tag == newItem.tag && oldItem.type == newItem.type
    }

    private class SpaceViewHolder constructor(
        private val binding: SpaceItemBinding,
        private val tileDrawable: LetterTileDrawable,
    ) : HeaderFooterAdapter.ItemViewHolder(binding.root) {
        fun bind(
            item: Space,
            onSpaceClickListener: (Space) -> Unit,
        ) {
            binding.run {
                // Spaces for which matchesSpace is true get the fixed quick-save title and icon
                // and no subtitle. All others show their tag.
                if (item.matchesSpace()) {
                    titleTextView.setText(StringResourceIds.flat_spaces_quick_save)
                    imageView.setImageResource(DrawableResources.ic_spaces_quick_save)
                    subtitleTextView.visibility = View.GONE
                } else {
                    titleTextView.text = item.tag
                    // A blank or whitespace-only tag sets no image. Otherwise the whole trimmed
                    // tag, uppercased in the default locale, becomes both identity values of the
                    // holder's tile; for example, " work " gives "WORK".
                    imageView.setImageDrawable(item.tag.trim().nullIfEmpty()?.let {
                        val firstCharacter: String = it.uppercase(Locale.getDefault())
                        tileDrawable.setIdentity(firstCharacter, firstCharacter)
                        tileDrawable
                    })
                    // The count subtitle appears only for a positive counter. It is hidden again
                    // for zero so that a recycled row does not keep an old count.
                    if (item.counter > 0) {
                        subtitleTextView.visibility = View.VISIBLE
                        subtitleTextView.text =
                            itemView.context.getString(
                                StringResourceIds.flat_spaces_resources_count,
                                StringUtils.formatCount(item.counter),
                            )
                    } else {
                        subtitleTextView.visibility = View.GONE
                    }
                }
                // The listener and the lock icon are set in both branches, replacing whatever a
                // recycled row had.
                itemView.setOnClickListener { onSpaceClickListener.invoke(item) }
                lockImageView.visibility = if (item.isPrivate()) View.VISIBLE else View.GONE
            }
        }
    }
}
