/*
 * Fills one background row. bind sets the click handler, the preview image resolved from the
 * item's type, and the check mark. updateActionVisibility changes only the check mark from a
 * payload.
 */
package com.bravebex.evry.presentation.onboarding.background

import androidx.core.view.isVisible
import app.ui.binding.AppBackgroundItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.extensions.getDrawableById

class AppBackgroundItemViewHolder(
    private val binding: AppBackgroundItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun updateActionVisibility(payloads: AppBackgroundChanges) = with(binding) {
        actionImageView.isVisible = payloads.isSelected
    }

    fun bind(item: AppBackgroundItem, onItemClickListener: (String) -> Unit) = with(binding) {
        itemView.setOnClickListener {
            // The listener gets the type string, not the item, so callers identify the chosen
            // background by type.
            onItemClickListener.invoke(item.type)
        }

        appBackgroundImageView.setImageDrawable(
            itemView.context.getDrawableById(
                AppBackground.fromType(item.type).previewDrawableRes
            )
        )

        actionImageView.isVisible = item.isSelected
    }

}
