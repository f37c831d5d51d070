/*
 * Supplies the dashboard's three pager tabs: titles come from string resources, and each position
 * maps to its own fragment (0 AI threads, 1 notes, any other position own spaces). The tab count
 * is the size of the title list, so the titles and the branches in getItem must be kept in step.
 * When the pager instantiates a page, the tag of the resulting fragment is recorded by position.
 */
package com.bravebex.evry.ai.dashboard

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.dashboard.aithreads.AiThreadsFragment
import com.bravebex.evry.ai.dashboard.notes.NotesFragment
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListFragment
import kotlin.LazyThreadSafetyMode

class DashboardViewPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Built on first use from the context passed in; LazyThreadSafetyMode.NONE skips locking
     * around that first build.
     */
    private val tabTitles: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            context.getString(StringResourceIds.flat_ai_threads),
            context.getString(StringResourceIds.flat_notes),
            context.getString(StringResourceIds.flat_tab_title_spaces)
        )
    }

    // Tags of the fragments created for each page
    private val tags: Array<String?> by lazy(LazyThreadSafetyMode.NONE) {
        // One slot per tab, sized from the title list; a slot stays null until instantiateItem
        // fills it.
        arrayOfNulls<String>(tabTitles.size)
    }

    override fun getPageTitle(position: Int): String = tabTitles[position]

    override fun getCount(): Int = tabTitles.size

    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> AiThreadsFragment.create()
            1 -> NotesFragment.newInstance()
            else -> OwnSpacesListFragment.newInstance()
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            // A non-fragment result gives a null tag, which is passed through toStringOrEmpty. The
            // array is written here but never read in this class.
            tags[position] = (it as? Fragment)?.tag.toStringOrEmpty()
        }
}
