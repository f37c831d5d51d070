/*
 * Binds one row of the reorderable extension list. It shows the extension's title and icon, picks
 * a remove or add icon from item.isEnabled, and forwards both the drag handle touch and the add
 * button click to callbacks supplied by the adapter.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.appextensions.AppExtensionItem
import app.ui.binding.AvailableExtensionItemBinding

class AvailableExtensionViewHolder(private val binding: AvailableExtensionItemBinding) :
    ItemViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        item: AppExtensionItem,
        dragListener: (RecyclerView.ViewHolder) -> Unit,
        onAddToHomeListener: (AppExtensionItem) -> Unit
    ) {
        binding.apply {
            titleTextView.setText(item.extension.titleRes)
            // The drag starts on ACTION_DOWN rather than on a long press. Returning false leaves
            // the touch event unconsumed, so the view's other touch handling still runs.
            dragImageView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    dragListener(this@AvailableExtensionViewHolder)
                }
                false
            }
            addButton.setImageResource(
                if (item.isEnabled) {
                    DrawableResources.ic_remove_widget_from_home
                } else {
                    DrawableResources.ic_add_widget_to_home
                }
            )
            iconImageView.setImageResource(item.extension.iconRes)
            addButton.setOnClickListener { onAddToHomeListener(item) }
        }
    }
}
