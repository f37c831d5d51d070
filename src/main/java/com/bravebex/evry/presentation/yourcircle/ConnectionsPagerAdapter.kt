/*
 * Supplies the four pages of a connections pager: a people search list, then friends, followers
 * and following lists for one user profile, each list given the same empty-result callback. Titles
 * are resolved once at construction, in the same order as the pages. instantiateItem records each
 * page's fragment tag so that sendQuery can later find that fragment through the FragmentManager
 * and forward a search query to it.
 */
package com.bravebex.evry.presentation.yourcircle

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.R
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.search.tab.people.PeopleListFragment
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import com.bravebex.evry.presentation.userconnectionlist.UserConnectionListFragment
import search.SearchQueryHandler

/**
 * With this behavior flag only the visible page's fragment is resumed; other created pages are
 * held at the started state.
 */
class ConnectionsPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val userProfileId: String,
    context: Context,
    private val onEmptyResultButtonClicked: () -> Unit,
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Indexed by page position, so this order must match the positions in getItem.
     */
    private val titles = Array(TABS_COUNT) { i ->
        context.resources.getString(
            when (i) {
                0 -> R.string.flat_search_tabs_title_people
                1 -> R.string.flat_buddies_title
                2 -> R.string.flat_followers_title
                3 -> R.string.flat_following_title
                else -> {
                    R.string.flat_buddies_title
                }
            },
        )
    }
    /**
     * Fragment tags by position, written by instantiateItem and read by sendQuery, so a page must
     * be instantiated before it can receive a query.
     */
    private val tags = Array(TABS_COUNT) { _ -> "" }

    override fun getCount(): Int {
        return TABS_COUNT
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PeopleListFragment.newInstance()

            1 -> UserConnectionListFragment.newInstance(
                userProfileId = userProfileId,
                connectionsType = ConnectionType.FRIENDS,
                onEmptyResultHandler = onEmptyResultButtonClicked,
            )

            2 -> UserConnectionListFragment.newInstance(
                userProfileId = userProfileId,
                connectionsType = ConnectionType.FOLLOWERS,
                onEmptyResultHandler = onEmptyResultButtonClicked,
            )

            3 -> UserConnectionListFragment.newInstance(
                userProfileId = userProfileId,
                connectionsType = ConnectionType.FOLLOWING,
                onEmptyResultHandler = onEmptyResultButtonClicked,
            )

            else -> {
                UserConnectionListFragment.newInstance(
                    userProfileId = userProfileId,
                    connectionsType = ConnectionType.FRIENDS,
                    onEmptyResultHandler = onEmptyResultButtonClicked,
                )
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Only a fragment that implements SearchQueryHandler receives the query; when no fragment
     * matches the tag or the cast fails, the call does nothing. position must be below TABS_COUNT
     * or the array access throws.
     */
    fun sendQuery(
        position: Int,
        query: String,
    ) {
        val fragment = fragmentManager.findFragmentByTag(tags[position])
            ?.let { it as? SearchQueryHandler }
        fragment?.onSearchQueryChanged(query)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass either reuses the fragment already attached for this position or creates
        // one through getItem; in both cases its tag is recorded here.
        val item = super.instantiateItem(container, position)
        val fragment = item as? Fragment
        tags[position] = fragment?.tag.toStringOrEmpty()
        return item
    }

    companion object {
        const val TABS_COUNT = 4
    }
}
