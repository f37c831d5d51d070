/*
 * Binds one theme row, taking the title from its string resource and the radio button state from
 * the selection flag. Clicking an unselected row reports the theme type to the listener, while
 * clicking the already selected row does nothing.
 */
package com.bravebex.evry.presentation.themesettings

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import app.ui.binding.ThemeItemBinding

class ThemeViewHolder(private val binding: ThemeItemBinding) :
    HeaderFooterAdapter.ItemViewHolder(binding.root) {
    fun bind(
        item: AppThemesAdapter.AppThemeWrapper,
        onThemeSelectListener: (String) -> Unit
    ) {
        binding.textView.text = itemView.context.getString(item.item.titleRes)
        binding.radioButton.isChecked = item.isSelected
        itemView.setOnClickListener {
            if (!binding.radioButton.isChecked) {
                onThemeSelectListener.invoke(item.item.type)
            }
        }
    }
}
