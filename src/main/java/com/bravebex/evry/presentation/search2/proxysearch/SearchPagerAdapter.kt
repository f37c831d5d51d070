/*
 * Supplies a view pager with one fragment per proxy item, each built from the current query by
 * that item's handler. proxyEnabled decides whether the people-less list or the full list drives
 * the titles, count and fragments. Set query and proxyEnabled before pages are created, because
 * FragmentPagerAdapter creates fragments only on demand and reuses ones already attached.
 */
package com.bravebex.evry.presentation.search2.proxysearch

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.search2.SearchProxyItem

class SearchPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var query: String = ""
    var proxyEnabled: Boolean = false

    override fun getPageTitle(position: Int): String {
        return context.getString(proxyItems[position].titleRes)
    }

    override fun getCount(): Int {
        return proxyItems.size
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)

        // Stores each page's fragment tag by position. The array is sized from the full list, so
        // it also fits the shorter one.
        tagArray[position] = (item as? Fragment)?.tag.toStringOrEmpty()

        return item
    }

    private fun createFragment(position: Int): Fragment {
        return proxyItems[position].onSearchProxyFragmentHandler.invoke(query)
    }

    /**
     * This is read on every call, so changing proxyEnabled changes the count and titles
     * immediately.
     */
    private val proxyItems
        get() = when {
            proxyEnabled -> SearchProxyItem.withoutPeople
            else -> SearchProxyItem.all
        }

    private val tagArray: Array<String?> = arrayOfNulls(SearchProxyItem.all.size)
}
