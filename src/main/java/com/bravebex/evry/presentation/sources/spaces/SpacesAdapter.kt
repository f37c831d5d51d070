/*
 * Shows space items in a list that can have header and footer rows, and applies each new list
 * through a diff keyed by space tag, without move detection. Click handling and icon visibility
 * are set from outside and handed to each holder on bind, so onItemClickListener must be assigned
 * before any row binds.
 */
package com.bravebex.evry.presentation.sources.spaces

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TopSpaceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.evry.R
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils

class SpacesAdapter : LoadingRecyclerViewAdapter<SpaceItem>() {
    private var isIconsVisible: Boolean = false
    private val diffCallback: SpaceItemDiffCallback = SpaceItemDiffCallback()
    lateinit var onItemClickListener: (Space) -> Unit

    override var items: List<SpaceItem> get() {
        @Suppress("UNCHECKED_CAST")
        return super.items as List<SpaceItem>
    }

    set(value) {
        // The diff compares the list currently held against the incoming one before the incoming
        // list is stored.
        val result = diffCallback.calculateDiff(
            items,
            value,
            getHeaderCount(),
            getFooterCount(),
            detectMoves = false
        )
        setItemsWithDiff(value.toMutableList(), result)
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        if (holder is SpaceViewHolder) {
            holder.bind(items[position], onItemClickListener, isIconsVisible)
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): ItemViewHolder {
        // Every created holder gets its own tile drawable, made with an empty name, and bind then
        // sets the identity for each space.
        val avatarDrawable = AvatarUtils.createAvatarWidget(
            parent.context,
            "",
            LetterTileDrawable.AvatarType.TileKindDefault,
            circle = false,
            imageSize = R.dimen.size_48dp,
            scale = 1.2f,
        )

        val binding = TopSpaceItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return SpaceViewHolder(binding, avatarDrawable)
    }

    /**
     * Only the flag is stored, with no rebind, so the change shows as rows are next bound.
     */
    fun setIconsVisible(value: Boolean) {
        isIconsVisible = value
    }
}
