/*
 * Shows a wrap-around set of subcategory chips. Each chip is a separately inflated item view,
 * added to a ConstraintLayout and arranged by its Flow helper. setItems passes strings to addItem,
 * which builds, titles and wires a chip once per distinct string and records it in a map. Repeated
 * calls therefore only append new strings and never remove old ones, and a tap reports the raw
 * item string to the listener.
 */
package com.bravebex.evry.ai.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SelectedSubcategoriesBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.flat.utils.StringUtils

class SubcategoriesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<SelectedSubcategoriesBinding>(context, attrs) {
    var onSubCategorySelectListener: ((String) -> Unit)? = null

    private val itemLayoutRes: Int = LayoutIds.layout_select_subcategory_item

    /**
     * Keyed by the raw item string; a string already present here is never inflated again.
     */
    private var itemViews: HashMap<String, View> = HashMap()

    private val constraintLayout: ConstraintLayout?
        get() {
            return binding?.layout
        }

    private val itemsFlow: Flow?
        get() {
            return binding?.itemsFlow
        }

    override fun getViewBinding(): SelectedSubcategoriesBinding {
        return SelectedSubcategoriesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun bindItemTitle(itemView: View, item: String) {
        val titleView = itemView.findViewById<TextView>(ViewIds.titleTextView)
        // The shown title is normalized, then localized, then given a fixed prefix symbol; the
        // listener still receives the original string.
        val title = "\u2728 ${StringUtils.localize(context, StringUtils.normalize(item))}"
        titleView?.text = title
    }

    private fun addItem(item: String) {
        if (itemViews[item] == null) {
            val itemView = inflateItemView()

            bindItemTitle(itemView, item)

            itemView.setOnClickListener {
                onSubCategorySelectListener?.invoke(item)
            }

            addItemToLayouts(itemView)

            itemViews[item] = itemView
        }
    }

    private fun addItemToLayouts(itemView: View) {
        itemView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Flow arranges the views it references by id, so each chip needs a unique generated id
        // before it is added.
        itemView.id = View.generateViewId()

        constraintLayout?.addView(itemView)
        itemsFlow?.addView(itemView)
    }

    private fun inflateItemView(): View {
        return LayoutInflater.from(context)
            .inflate(itemLayoutRes, this, false)
    }

    fun setItems(items: List<String>) {
        items.forEach {
            addItem(it)
        }
    }
}
