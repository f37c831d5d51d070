/*
 * A callable that appends the view held in tabView to the binding's containerLayout, giving it
 * wrap-content size and a freshly generated id.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.CategoryTabsBinding

internal class AddTabAction : (CategoryTabsBinding) -> Unit {

    /**
     * Must be assigned before invoke runs, or the lateinit access throws.
     */
    lateinit var tabView: View

    private fun addTabToBinding(binding: CategoryTabsBinding) {
        tabView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tabView.id = View.generateViewId()
        binding.containerLayout.addView(tabView)
    }

    override fun invoke(binding: CategoryTabsBinding) {
        addTabToBinding(binding)
    }
}
