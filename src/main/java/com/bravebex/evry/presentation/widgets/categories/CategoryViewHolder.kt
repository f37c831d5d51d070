/*
 * Grid cell for one category: shows its title and, when it has an icon, the icon; without one, the
 * title is centred vertically.
 */
package com.bravebex.evry.presentation.widgets.categories

import androidx.constraintlayout.widget.ConstraintSet
import app.category.CategoryModel
import app.ui.binding.GridCategoryBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.ViewIds

class CategoryViewHolder(
    private val binding: GridCategoryBinding
) : ItemViewHolder(binding.root) {
    /**
     * Snapshot of the constraints as inflated, used to undo the centred layout when a recycled
     * cell gets an item with an icon.
     */
    private val defaultConstraints = ConstraintSet().apply { clone(binding.categoryLayout) }

    fun bind(
        item: CategoryModel,
        position: Int,
        chooseCategoryListener: ((item: CategoryModel, position: Int) -> Unit)?
    ) {
        itemView.apply {
            setOnClickListener { chooseCategoryListener?.invoke(item, position) }
        }
        binding.categoryTitleView.text = itemView.context.getString(item.titleId)

        if (item.iconId > 0) {
            binding.categoryIconView.setImageResource(item.iconId)
            defaultConstraints.applyTo(binding.categoryLayout)
        } else {
            binding.categoryIconView.setImageDrawable(null)
            val cs = ConstraintSet()
            cs.clone(binding.categoryLayout)
            cs.connect(ViewIds.categoryTitleView, ConstraintSet.TOP, 0, ConstraintSet.TOP, 0)
            cs.connect(ViewIds.categoryTitleView, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0)
            cs.applyTo(binding.categoryLayout)
        }
    }
}
