/*
 * Shows a category header row, turning a category key into its display title.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import app.ui.binding.CategoryHeaderBinding
import app.category.CategoryModel
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.presentation.widgets.categories.TitleAndMoreButtonLayout

class CategoryHeaderViewHolder(binding: CategoryHeaderBinding): HeaderFooterAdapter.ItemViewHolder(binding.root) {

    private val categoryLayout = binding.categoryLayout

    fun bindCategory(category: String) {
        // Falls back to the raw key when CategoryModel has no entry for that key.
        categoryLayout.categoryTitle = (
            CategoryModel.categories[category]?.getUpperTitle(itemView.context) ?: category
        )
    }
}
