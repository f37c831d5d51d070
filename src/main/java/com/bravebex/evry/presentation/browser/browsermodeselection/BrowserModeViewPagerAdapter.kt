/*
 * Feeds the mode-selection pager with one tutorial fragment per mode from settings, titled with
 * each mode's short title string. Modes, titles and the tag array are built lazily on first use,
 * in that chain, so page count, titles and fragments stay aligned by position. instantiateItem
 * records the tag of each page's fragment under its position.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.settings.SettingsInteractor

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed; the
 * others stay started.
 */
class BrowserModeViewPagerAdapter(
        private val context: Context,
        private val forceChange: Boolean,
        fragmentManager: FragmentManager,
        settingsInteractor: SettingsInteractor
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * NONE means no locking, so the first access to these lazy values must not race across
     * threads.
     */
    private val availableModes by lazy(LazyThreadSafetyMode.NONE) {
        settingsInteractor.getModes()
    }
    private val tabTitles by lazy(LazyThreadSafetyMode.NONE) {
        availableModes.map { context.getString(it.shortTitleResId) }
    }
    /**
     * One slot per tab, null until that page has been instantiated.
     */
    private val tags by lazy(LazyThreadSafetyMode.NONE) {
        arrayOfNulls<String>(tabTitles.size)
    }

    override fun getPageTitle(position: Int) = tabTitles[position]

    override fun getCount() = tabTitles.size

    /**
     * FragmentPagerAdapter calls this only when the manager holds no fragment for the position;
     * forceChange is passed unchanged to every page.
     */
    override fun getItem(position: Int): Fragment {
        return BrowserModeTutorialFragment.newInstance(
                availableModes[position],
                forceChange
        )
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // super may return a fragment the manager already had, so the tag recorded here is that of
        // the fragment actually shown.
        tags[position] = (fragment as? Fragment)?.tag.toStringOrEmpty()
        return fragment
    }

}
