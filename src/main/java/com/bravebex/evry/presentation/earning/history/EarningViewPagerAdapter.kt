/*
 * Supplies the history pages and tab titles for the earning pager. There is always a coins page,
 * and an XP page is added only when the settings do not hide XP. Only the visible page's fragment
 * is resumed.
 */
package com.bravebex.evry.presentation.earning.history

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.mobile.R

class EarningViewPagerAdapter(
    private val context: Context,
    private val settingsInteractor: SettingsInteractor,
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The settings are read once per adapter instance, so the page count is either 1 or 2.
     */
    private val tabTitles by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<String>().apply {
            add(context.getString(R.string.flat_earning_coins_history_title))
            if (settingsInteractor.getSettings().isXpHidden().not()) {
                add(context.getString(R.string.flat_earning_xp_history_title))
            }
        }
    }

    private val tags by lazy(LazyThreadSafetyMode.NONE) {
        arrayOfNulls<String>(tabTitles.size)
    }

    override fun getPageTitle(position: Int): String {
        // A position outside tabTitles throws an index error.
        return tabTitles[position]
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getItem(position: Int): Fragment {
        // Only the first page gets true. With two pages, position 1 gets false.
        return when (position) {
            0 -> EarningHistoryFragment.createInstance(true)
            else -> EarningHistoryFragment.createInstance(false)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position).also {
            // A result that is not a Fragment, or that has a null tag, is stored through
            // toStringOrEmpty rather than as null.
            tags[position] = (it as? Fragment)?.tag.toStringOrEmpty()
        }
    }
}
