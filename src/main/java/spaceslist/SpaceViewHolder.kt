/*
 * Fills one recycled space row from a SpaceItem: the title, a letter-tile avatar, an optional
 * count subtitle, and an action icon or progress view chosen by the item's state. Row clicks pass
 * the whole item to the caller, and action clicks pass only its Space. Every bind sets each view
 * again, so nothing from the space this row showed before is left behind.
 */
package spaceslist

import android.view.View
import app.ui.binding.SearchSpaceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.StringUtils

class SpaceViewHolder(
    private val binding: SearchSpaceItemBinding,
    private val tileDrawable: LetterTileDrawable
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(
        item: SpaceItem,
        onSpaceClickListener: (SpaceItem) -> Unit,
        onAddToHomeSpaceClickListener: (Space) -> Unit
    ) {
        val space = item.space

        binding.titleTextView.text = space.tag
        // The tag is trimmed and uppercased, so " dev " gives "DEV" on the tile. If nullIfEmpty
        // yields null, the image is cleared rather than keeping the previous row's tile.
        binding.imageView.setImageDrawable(space.tag.trim().nullIfEmpty()?.toUpperCase()?.let {
            tileDrawable.setIdentity(it, it)
            tileDrawable
        })

        // Only a positive counter shows the subtitle, and zero or below hides it. Both branches
        // set visibility because the view is recycled.
        if (space.counter > 0) {
            binding.subtitleTextView.visibility = View.VISIBLE
            binding.subtitleTextView.text = itemView.context.getString(
                StringResourceIds.flat_spaces_resources_count,
                StringUtils.formatCount(space.counter)
            )
        } else {
            binding.subtitleTextView.visibility = View.GONE
        }

        itemView.setOnClickListener {
            onSpaceClickListener(item)
        }

        // Every state sets both the progress view and the action icon, so a recycled row never
        // shows a spinner and an icon together.
        when (item.state) {
            SpaceItem.SpaceItemState.NotAddedState -> {
                binding.progressView.hideView()
                binding.actionImageView.showView()
                binding.actionImageView.setImageResource(DrawableResources.ic_add_widget_to_home)
            }
            SpaceItem.SpaceItemState.AddedState -> {
                binding.progressView.hideView()
                binding.actionImageView.showView()
                binding.actionImageView.setImageResource(DrawableResources.ic_add_to_home_selected)
            }
            SpaceItem.SpaceItemState.LoadingState -> {
                binding.progressView.showView()
                binding.actionImageView.hideView()
            }
        }

        // The listener is replaced on every bind, so a click always reports the space that is
        // bound right now.
        binding.actionImageView.setOnClickListener {
            onAddToHomeSpaceClickListener(space)
        }
    }
}
