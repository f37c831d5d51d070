/*
 * Supplies the space details pager with one or two tabs, each a SpaceListFragment for the same
 * type and tag. Tab titles are resolved lazily on first use. Their count decides how many pages
 * exist and sizes the array that records each instantiated fragment's tag.
 */
package com.bravebex.evry.presentation.spaces.spacedetails

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListFragment

class SpaceViewPagerAdapter(
    private val spaceType: String,
    private val spaceTag: String,
    context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * When matchesSpace is true, only the private tab exists, so getCount returns 1 and position 1
     * never occurs.
     */
    private val tabTitles: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        if (Space.matchesSpace(spaceType, spaceTag)) {
            listOf(
                context.getString(StringResourceIds.flat_spaces_private_space)
            )
        } else {
            listOf(
                context.getString(StringResourceIds.flat_spaces_private_space),
                context.getString(StringResourceIds.flat_spaces_public_space)
            )
        }
    }
    private val tags: Array<String?> by lazy(LazyThreadSafetyMode.NONE) { arrayOfNulls<String>(tabTitles.size) }

    override fun getPageTitle(position: Int): String =
        tabTitles[position]

    override fun getCount(): Int = tabTitles.size

    /**
     * Position 0 asks for the own-space list (isOwnSpace true), and position 1 asks for the other
     * list.
     */
    override fun getItem(position: Int): Fragment =
        SpaceListFragment.newInstance(
            type = spaceType,
            tag = spaceTag,
            isOwnSpace = position == 0
        )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Stores the tag at this page's index, overwriting any earlier value for the same
        // position.
        tags[position] = (fragment as? Fragment)?.tag.toStringOrEmpty()

        return fragment
    }
}
