/*
 * Fills one space row with the tag as title, a plural count subtitle, an optional letter-tile
 * avatar, and either an action icon or a progress view chosen by the item state. Each holder keeps
 * one tile drawable for its whole life and sets that drawable's identity again on every bind.
 */
package com.bravebex.evry.presentation.sources.spaces

import app.ui.binding.TopSpaceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.R
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.sources.spaces.SpaceItem.SpaceItemState
import com.bravebex.evry.widget.LetterTileDrawable

class SpaceViewHolder(
    private val binding: TopSpaceItemBinding,
    private val tileDrawable: LetterTileDrawable
) : ItemViewHolder(binding.root) {
    fun bind(item: SpaceItem, onItemClickListener: (Space) -> Unit, isIconsVisible: Boolean) {
        val space = item.space

        binding.titleTextView.text = space.tag
        with(itemView.resources) {
            binding.subtitleTextView.text = getQuantityString(
                R.plurals.flat_space_resources,
                space.counter,
                space.counter
            )
        }

        if (isIconsVisible) {
            binding.imageView.showView()
            // When nullIfEmpty gives null for the trimmed tag, no tile is made, so the image is
            // cleared rather than showing the previous space's tile.
            val avatarName = space.tag.trim().nullIfEmpty()
            val avatarDrawable = avatarName?.let {
                // The second argument is the tag followed by whether the type is private, e.g. tag
                // Foo with type private gives Footrue.
                tileDrawable.setIdentity(it.uppercase(), "${space.tag}${space.type == "private"}")
            }
            binding.imageView.setImageDrawable(avatarDrawable)
        } else {
            binding.imageView.hideView()
        }

        itemView.setOnClickListener { onItemClickListener(space) }
        // Every branch sets the visibility of both views, because a recycled holder keeps whatever
        // its previous bind left.
        when (item.state) {
            SpaceItemState.NotAddedState -> {
                binding.progressView.hideView()
                binding.actionImageView.showView()
                binding.actionImageView.setImageResource(R.drawable.ic_add_card_24dp)
            }

            SpaceItemState.AddedState -> {
                binding.progressView.hideView()
                binding.actionImageView.showView()
                binding.actionImageView.setImageResource(R.drawable.ic_added_card_24dp)
            }

            SpaceItemState.LoadingState -> {
                binding.progressView.showView()
                binding.actionImageView.hideView()
            }
        }
    }
}
