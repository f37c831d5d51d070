/*
 * Binds one FeedDeck row. The title is always set; discussable widgets get a switch and an
 * optional subtitle, and other widgets get a remove button. Each branch hides the other branch's
 * views, so a recycled row never keeps controls from its previous item. Touching the drag handle
 * calls dragListener so the caller can start dragging this row.
 */
package com.bravebex.evry.presentation.widgets.list

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.FeedDeck
import app.ui.binding.EditDiveBinding

class WidgetViewHolder(
    private val binding: EditDiveBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {
    fun bind(
        widget: FeedDeck,
        removeListener: (String) -> Unit,
        enabledListener: (String, Boolean, Boolean) -> Unit,
        dragListener: (RecyclerView.ViewHolder) -> Unit
    ) = with(binding) {
        titleTextView.text = widget.getDisplayTitle(itemView.context)
        when (widget.isDiscussable) {
            true -> bindEnabledSwitch(itemView, widget, enabledListener)
            false -> bindRemoveButton(widget, removeListener)
        }
        // Pressing the drag handle starts dragging this item
        dragImageView.setOnTouchListener { view: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dragListener(this@WidgetViewHolder)
            }
            // Returning false leaves the touch event unconsumed, so the handle's other touch
            // handling still runs.
            false
        }
    }

    private fun bindRemoveButton(
        item: FeedDeck,
        onRemove: (String) -> Unit
    ) {
        with(binding) {
            removeButton.showView()
            switchView.hideView()
            subtitleTextView.hideView()
            removeButton.setOnClickListener { onRemove(item.id) }
        }
    }

    private fun bindEnabledSwitch(
        itemView: View,
        item: FeedDeck,
        onEnabled: (String, Boolean, Boolean) -> Unit
    ) {
        with(binding) {
            removeButton.hideView()

            // The subtitle is hidden first and shown only when a description exists, so a recycled
            // row drops the previous subtitle.
            subtitleTextView.hideView()
            item.getDescription(itemView.context)?.let {
                subtitleTextView.text = it
                subtitleTextView.showView()
            }

            switchView.showView()
            // The old listener is removed before isChecked is set, so restoring state on a
            // recycled row doesn't fire a callback with the previous item's id.
            switchView.setOnCheckedChangeListener(null)
            // The switch shows the inverse of isFollowed: a followed widget appears off.
            switchView.isChecked = !item.isFollowed
            // The callback inverts the state again, so turning the switch on reports false and
            // turning it off reports true.
            switchView.setOnCheckedChangeListener { _, isChecked ->
                onEnabled.invoke(item.id, item.isDiscussable, !isChecked)
            }
        }
    }
}
