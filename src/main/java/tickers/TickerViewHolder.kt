/*
 * Fills one ticker row from an InstrumentItem. The title reads "name (ticker)", the subtitle is
 * hidden, and the image is loaded through ImageUtils. A click forwards the bound item. Editable
 * rows show an add or added icon according to ImportState and swap the icon for a progress view
 * while InProcess. Non-editable rows hide both the icon and the progress view.
 */
package tickers

import android.view.View
import app.ui.binding.SourceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setInvisibleIf
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem
import com.bravebex.flat.utils.ImageUtils
import source.state.ImportState

class TickerViewHolder(private val binding: SourceItemBinding) : ItemViewHolder(binding.root) {
    private fun onItemClicked(
        listener: ((InstrumentItem) -> Unit)?,
        item: InstrumentItem,
        view: View,
    ) {
        listener?.invoke(item)
    }

    fun bind(
        item: InstrumentItem,
        onItemClickListener: ((InstrumentItem) -> Unit)?,
    ) = with(binding) {
        titleTextView.text = "${item.instrument.name} (${item.instrument.ticker})"

        // The click listener is reset on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener {
            onItemClicked(onItemClickListener, item, it)
        }

        subtitleTextView.hideView()

        if (item.isEditable) {
            // For states other than None and Added, the icon keeps whatever image it last had.
            if (item.state == ImportState.None) {
                actionImageView.setImageResource(DrawableResources.ic_add_card_24dp)
            } else if (item.state == ImportState.Added) {
                actionImageView.setImageResource(DrawableResources.ic_added_card_24dp)
            }

            val inProcess = (item.state == ImportState.InProcess)

            setViewVisible(progressView, inProcess)
            // setInvisibleIf keeps the icon's layout space while the progress view shows.
            actionImageView.setInvisibleIf(inProcess)
        } else {
            progressView.hideView()
            actionImageView.hideView()
        }

        val imageUrl = item.instrument.image

        ImageUtils.loadImage(itemView.context, imageUrl, imageView)
    }
}
