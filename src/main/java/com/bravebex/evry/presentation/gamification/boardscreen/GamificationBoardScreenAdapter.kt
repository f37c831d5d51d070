/*
 * Supplies the two pages of a ViewPager: their titles come from string resources, and getItem
 * builds each page's fragment by position. Position 0 is BoardFragment, and every other position
 * is EarningSettingsFragment with processOfferId. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
 * the page on screen reaches the resumed state. instantiateItem lets the superclass find or create
 * each page, then records that fragment's tag under its position.
 */
package com.bravebex.evry.presentation.gamification.boardscreen

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.presentation.earning.settings.EarningSettingsFragment
import com.bravebex.mobile.R
import kotlin.LazyThreadSafetyMode

class GamificationBoardScreenAdapter(
    private val context: Context,
    private val processOfferId: String,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The titles read context, so they are built on first use, and their count sets getCount.
     */
    private val tabTitles: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            context.getString(R.string.flat_tab_title_board),
            context.getString(R.string.flat_tab_title_quests),
        )
    }

    /**
     * Has one slot per title, so it holds exactly as many positions as getCount reports.
     */
    private val tags: Array<String?> by lazy(LazyThreadSafetyMode.NONE) {
        arrayOfNulls<String>(tabTitles.size)
    }

    override fun getPageTitle(position: Int): String = tabTitles[position]

    override fun getCount(): Int = tabTitles.size

    /**
     * The superclass calls this only when no fragment for the position exists yet. With two
     * titles, the else branch serves position 1.
     */
    override fun getItem(position: Int): Fragment = when(position) {
        0 -> BoardFragment.newInstance()
        else -> EarningSettingsFragment.newInstance(processOfferId)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        tags[position] = (fragment as? Fragment)?.tag.orEmpty()
        return fragment
    }

}
