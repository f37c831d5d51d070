/*
 * Lists the search result categories. Each one pairs a title string resource with a factory that
 * takes a query string and returns a new results fragment from that fragment's newInstance. The
 * objects are singletons, so the factories hold no state between calls. The companion exposes two
 * fixed orderings, one with People and one without.
 */
package com.bravebex.evry.presentation.search2

import androidx.fragment.app.Fragment
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.search.tab.people.PeopleListFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.feeds.FeedsProxySearchResultFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.images.ImageBravebexProxySearchResultFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.spaces.SpacesProxySearchResultFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.text.TextBravebexProxySearchResultFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.video.VideoBravebexProxySearchResultFragment

sealed class SearchProxyItem(
    val titleRes: Int,
    val onSearchProxyFragmentHandler: (String) -> Fragment
) {
    object Text : SearchProxyItem(
        titleRes = StringResourceIds.flat_search_all,
        onSearchProxyFragmentHandler = { query -> TextBravebexProxySearchResultFragment.newInstance(query) }
    )

    object Image : SearchProxyItem(
        titleRes = StringResourceIds.flat_search_images,
        onSearchProxyFragmentHandler = { query -> ImageBravebexProxySearchResultFragment.newInstance(query) }
    )

    object Video : SearchProxyItem(
        titleRes = StringResourceIds.flat_search_videos,
        onSearchProxyFragmentHandler = { query -> VideoBravebexProxySearchResultFragment.newInstance(query) }
    )

    /**
     * People builds its fragment from the search.tab.people package, unlike the other categories,
     * whose fragments come from the proxysearch results packages.
     */
    object People : SearchProxyItem(
        titleRes = StringResourceIds.flat_search_people,
        onSearchProxyFragmentHandler = { query -> PeopleListFragment.newInstance(query) }
    )

    object Feeds : SearchProxyItem(
        titleRes = StringResourceIds.flat_search_feeds,
        onSearchProxyFragmentHandler = { query -> FeedsProxySearchResultFragment.newInstance(query) }
    )

    object Spaces : SearchProxyItem(
        titleRes = StringResourceIds.flat_search_spaces,
        onSearchProxyFragmentHandler = { query -> SpacesProxySearchResultFragment.newInstance(query) }
    )

    companion object {
        // Both lists are built once, on first access. They keep the same order and differ only in
        // leaving out People.
        val all: List<SearchProxyItem> by lazy { listOf(Text, Image, Video, People, Feeds, Spaces) }
        val withoutPeople: List<SearchProxyItem> by lazy { listOf(Text, Image, Video, Feeds, Spaces) }
    }
}
