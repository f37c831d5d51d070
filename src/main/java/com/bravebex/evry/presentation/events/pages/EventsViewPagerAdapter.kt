/*
 * Supplies the fragments and titles for a two-tab pager: spaces first, notifications second.
 * Titles come from string resources, built once on first access, and both the page count and the
 * titles follow that list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's
 * fragment is resumed. instantiateItem records, by position, the tag of each fragment the manager
 * creates or reattaches.
 */
package com.bravebex.evry.presentation.events.pages

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.R
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListFragment

class EventsViewPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * The order here fixes the positions: index 0 must match the spaces fragment in getItem and
     * index 1 the events fragment.
     */
    private val tabTitles: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        val ___context = context
        mutableListOf<String>().apply {
            add(___context.getString(R.string.flat_tab_title_spaces))
            add(___context.getString(R.string.flat_navigation_tab_notifications_hint))
        }
    }

    override fun getPageTitle(
        position: Int
    ): String =
        tabTitles[position]

    override fun getCount(): Int =
        tabTitles.size

    /**
     * The spaces tab gets an OwnSpacesListFragment, the notifications tab the events about the user
     * ("you"). getItem runs only when the manager has no fragment for that position yet.
     */
    override fun getItem(
        position: Int
    ): Fragment =
        if (position == 0) OwnSpacesListFragment.newInstance() else EventPageFragment.newInstance("you")

    private val tags: Array<String?> by lazy(LazyThreadSafetyMode.NONE) {
        // One slot per tab, sized from tabTitles, so a position outside the title list would
        // throw.
        Array<String?>(tabTitles.size) { null }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // super.instantiateItem either reuses the fragment the manager already holds or calls
        // getItem, and the tag is stored in both cases.
        tags[position] = (item as? Fragment)?.tag.toStringOrEmpty()
        return item
    }
}
