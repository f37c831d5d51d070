/*
 * Frame layout that inflates CategoryTabsBinding as its own content and holds state for category
 * tabs: a select callback taking a String, a tab item layout id, and a map from each
 * CategoryOption to its tab view.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CategoryTabsBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

class CategoryTabsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<CategoryTabsBinding>(context, attrs) {
    override fun getViewBinding(): CategoryTabsBinding {
        // Passing true as attachToRoot adds the inflated root to this layout right away.
        return CategoryTabsBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    var onCategorySelectListener: ((String) -> Unit)? = null
    private val itemLayoutId = LayoutIds.layout_category_tab_item
    private var tabViews: HashMap<CategoryOption, View> = hashMapOf()
}
