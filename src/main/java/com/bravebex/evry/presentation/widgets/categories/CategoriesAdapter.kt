/*
 * Recycler adapter that inflates one grid cell per category and binds it through
 * CategoryViewHolder, passing the click listener along.
 */
package com.bravebex.evry.presentation.widgets.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import app.category.CategoryModel
import app.ui.binding.GridCategoryBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder

class CategoriesAdapter(
    private var chooseCategoryListener: ((item: CategoryModel, position: Int) -> Unit)?
) : HeaderFooterAdapter<CategoryModel>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): CategoryViewHolder {
        val item = GridCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(item)
    }

    /**
     * Holders of any other type, such as header or footer rows, are skipped without binding.
     */
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        (holder as? CategoryViewHolder)?.apply {
            bind(items[position], position, chooseCategoryListener)
        }
    }
}
