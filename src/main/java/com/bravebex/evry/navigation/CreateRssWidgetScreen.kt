/*
 * Builds a fragment screen that hands the given RSS items to CreateRssWidgetFragment. The lambda
 * keeps the caller's list reference, so items added to a mutable list after construction still
 * reach fragments built later.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.rss.RssItem
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.sources.create.CreateRssWidgetFragment

class CreateRssWidgetScreen(
    items: List<RssItem>
) : FragmentScreen(
    "CreateRssWidgetFragment",
    { factory -> createCreateRssWidgetFragment(items, factory) }
) {
    companion object {
        private fun createCreateRssWidgetFragment(
            items: List<RssItem>,
            factory: FragmentFactory
        ): Fragment {
            return CreateRssWidgetFragment.newInstance(items)
        }
    }
}
