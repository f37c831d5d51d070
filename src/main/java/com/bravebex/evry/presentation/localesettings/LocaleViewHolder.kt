/*
 * Binds one locale row into ThemeItemBinding, showing its title and a radio button that is checked
 * for the selected item.
 */
package com.bravebex.evry.presentation.localesettings

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import app.ui.binding.ThemeItemBinding

class LocaleViewHolder(private val binding: ThemeItemBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(item: LocaleItem, onLocaleSelectListener: ((LocaleItem) -> Unit)) {
        binding.textView.text = item.title
        binding.radioButton.isChecked = item.isSelected
        // Taps on the row that is already checked are ignored.
        itemView.setOnClickListener {
            if (!binding.radioButton.isChecked) {
                onLocaleSelectListener(item)
            }
        }
    }
}
