/*
 * Supplies the widget pages and their titles. Position 0 is the add-widget page and position 2 is
 * the extensions settings page. Any other position, which with a count of 3 means position 1, is
 * the widgets list.
 */
package com.bravebex.evry.presentation.widgets

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.components.DynamicFragmentPagerAdapter
import com.bravebex.evry.presentation.widgets.addwidget.AddWidgetFragment
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsFragment
import com.bravebex.evry.presentation.widgets.list.WidgetsListFragment

class WidgetsFragmentAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : DynamicFragmentPagerAdapter(fragmentManager) {

    /**
     * Creates a new fragment on each call. Any position that matches neither constant falls
     * through to the list page.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        PAGE_ADD_FRAGMENT -> AddWidgetFragment.create()
        EXTENSIONS_FRAGMENT -> ExtensionsSettingsFragment.newInstance()
        else -> WidgetsListFragment.newInstance()
    }

    override fun getPageTitle(position: Int) = when (position) {
        PAGE_ADD_FRAGMENT -> context.getString(StringResourceIds.flat_widgets_add_feed)
        EXTENSIONS_FRAGMENT -> context.getString(StringResourceIds.flat_home_widgets_title)
        else -> context.getString(StringResourceIds.flat_widgets_edit_feeds)
    }

    /**
     * The page count is fixed at 3, which matches the three drawables in the indicators list of
     * WidgetsFragment.
     */
    override fun getCount() = 3

    companion object {
        private const val PAGE_ADD_FRAGMENT = 0
        private const val EXTENSIONS_FRAGMENT = 2
    }
}
