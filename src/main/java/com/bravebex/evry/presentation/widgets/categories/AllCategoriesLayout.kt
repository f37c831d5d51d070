/*
 * Grid of all visible categories: the column count comes from an integer resource, and a tap
 * reports the chosen category through chosenCategoryListener.
 */
package com.bravebex.evry.presentation.widgets.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.category.CategoryModel
import app.ui.binding.AllCategoriesBinding
import com.bravebex.evry.IntegerRes
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

class AllCategoriesLayout(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<AllCategoriesBinding>(context, attrs) {

    var chosenCategoryListener: ((category: CategoryModel) -> Unit)? = null

    override fun initLayout() {
        super.initLayout()
        binding?.recyclerView?.apply {
            this.layoutManager = GridLayoutManager(
                context, resources.getInteger(IntegerRes.categories_layout_columns)
            )
            setHasFixedSize(true)
        }

        // The listener is read at tap time, so it can be assigned after initLayout; the item
        // position is ignored.
        val adapter = CategoriesAdapter { item, _ -> chosenCategoryListener?.invoke(item) }
        binding?.recyclerView?.adapter = adapter
        // Copies visibleCategories into a list, then refreshes the whole grid.
        adapter.items = CategoryModel.visibleCategories.toList()
        adapter.notifyDataSetChanged()
    }

    override fun getViewBinding(): AllCategoriesBinding =
        AllCategoriesBinding.inflate(LayoutInflater.from(context), this, true)
}
