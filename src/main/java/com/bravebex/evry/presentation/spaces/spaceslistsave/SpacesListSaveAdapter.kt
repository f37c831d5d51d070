/*
 * Adapter for a save-to-space list of SpaceItemWrapper rows, shown inside the base adapter's
 * header and footer. Assigning items diffs the old and new lists and applies the result. Each view
 * holder gets its own letter tile drawable when it is created and reuses it on every bind. Binding
 * picks the title, image, lock, progress and overlay state from the item's flags.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SpaceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils
import space.model.SpaceItemWrapper
import java.util.Locale

class SpacesListSaveAdapter(
    private var onSpaceClickListener: (SpaceItemWrapper) -> Unit
) : InfScrollRecyclerViewAdapter<SpaceItemWrapper>() {
    private val diffCallback = SpaceDiffCallback()

    /**
     * The header and footer counts go into the diff so that positions are offset past the header
     * rows. The new list is copied into a mutable list before it is stored.
     */
    override var items: List<SpaceItemWrapper>
        get() = super.items
        set(value) {
            val diff = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            setItemsWithDiff(value.toMutableList(), diff)
        }

    /**
     * Only SpaceViewHolder instances are bound. Any other holder type falls through the safe cast
     * and is left untouched.
     */
    override fun bindItem(
        holder: HeaderFooterAdapter.ItemViewHolder,
        position: Int
    ) {
        (holder as? SpaceViewHolder)?.bind(
            items[position],
            onSpaceClickListener
        )
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): HeaderFooterAdapter.ItemViewHolder {
        // One tile per holder, created with an empty name; bind later sets its identity from the
        // space tag.
        val letterTileDrawable = AvatarUtils.createAvatarWidget(
            parent.context,
            "",
            LetterTileDrawable.AvatarType.TileKindDefault, false,
            Dimen.size_48dp,
            1.2f
        )

        val binding = SpaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpaceViewHolder(binding, letterTileDrawable)
    }

    private class SpaceViewHolder(
        private val binding: SpaceItemBinding,
        private val tileDrawable: LetterTileDrawable
    ) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

        fun bind(
            item: SpaceItemWrapper,
            onSpaceClickListener: (SpaceItemWrapper) -> Unit
        ) = with(binding) {

            // Quick-save rows use a fixed title and icon and ignore the space tag.
            if (item.isQuickSave) {
                titleTextView.setText(StringResourceIds.flat_spaces_quick_save)
                imageView.setImageResource(DrawableResources.ic_spaces_quick_save)
            } else {
                titleTextView.text = item.space.tag

                // The tag is trimmed and upper-cased before it is drawn as a tile. If nullIfEmpty
                // yields null, null is passed and the image is cleared.
                imageView.setImageDrawable(
                    item.space.tag.trim().nullIfEmpty()
                        ?.uppercase(Locale.getDefault())
                        ?.let {
                            tileDrawable.setIdentity(it, it)
                            tileDrawable
                        }
                )
            }

            // Setting a click listener makes the view clickable again. The disabling check below
            // must therefore come after it.
            itemView.setOnClickListener { v ->
                invokeClickListener(onSpaceClickListener, item, v)
            }

            // The lock hides while a save is in progress, so it never shows together with the
            // progress view.
            lockImageView.visibility =
                if (!item.inProgress && item.space.isPrivate()) View.VISIBLE else View.GONE

            progressView.visibility = if (item.inProgress) View.VISIBLE else View.GONE

            if (item.inProgress || !item.isActive) {
                itemView.isClickable = false
            }

            overlayView.visibility = if (item.isActive) View.GONE else View.VISIBLE
        }

        private fun invokeClickListener(
            onSpaceClickListener: (SpaceItemWrapper) -> Unit,
            item: SpaceItemWrapper,
            v: View
        ) {
            onSpaceClickListener(item)
        }
    }

    /**
     * Items match only when the wrappers are equal. Matching items count as unchanged when their
     * tag and type agree, even if other fields differ.
     */
    private class SpaceDiffCallback : ItemDiffCallback<SpaceItemWrapper>() {

        override fun areItemsTheSame(oldItem: SpaceItemWrapper, newItem: SpaceItemWrapper): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SpaceItemWrapper,
            newItem: SpaceItemWrapper
        ): Boolean {
            return oldItem.space.tag == newItem.space.tag
                    && oldItem.space.type == newItem.space.type
        }
    }
}
