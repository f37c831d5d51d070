package com.bravebex.evry.presentation.tabs

import android.view.View

/**
 * A tab of [TabLayout].
 */
open class Tab : com.google.android.material.tabs.TabLayout.Tab() {

    /**
     * Draws the tab again from its text, icon and custom view, and marks the custom view selected
     * when the tab is.
     */
    fun updateView() {
        customView?.isSelected = isSelected
        setText(getText())
    }

    /**
     * Takes the title the pager's adapter gives this tab's page.
     */
    fun updateTitle() {
        val title = (parent as? TabLayout)?.viewPager?.adapter?.takeIf { position in 0 until it.count }
            ?.getPageTitle(position)
        if (title != null) setText(title)
    }

    /**
     * Sets the custom view; [update] draws the tab with it at once.
     */
    fun setCustomView(view: View?, update: Boolean): Tab {
        setCustomView(view)
        if (update) updateView()
        return this
    }
}
