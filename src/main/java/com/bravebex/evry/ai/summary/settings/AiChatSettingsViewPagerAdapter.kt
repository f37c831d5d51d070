/*
 * Supplies the settings pager with two pages: the models settings fragment at position 0 and the
 * assistants settings fragment otherwise. Titles come from string resources, and the page count
 * equals the number of titles. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page
 * reach resumed. instantiateItem records each page fragment's tag by position.
 */
package com.bravebex.evry.ai.summary.settings

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsFragment
import com.bravebex.evry.ai.summary.settings.aimodel.AiModelSettingsFragment
import com.bravebex.evry.extensions.toStringOrEmpty
import kotlin.LazyThreadSafetyMode

class AiChatSettingsViewPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Built on first access without locking, so it must only be read from one thread. The order of
     * the adds fixes which title each position shows, and it must match getItem.
     */
    private val tabTitles: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<String>().apply {
            add(context.getString(StringResourceIds.flat_ai_models_settings))
            add(context.getString(StringResourceIds.flat_ai_assistants_settings))
        }
    }
    /**
     * Sized from the titles so there is one slot per page.
     */
    private val tags: Array<String?> by lazy(LazyThreadSafetyMode.NONE) {
        arrayOfNulls<String>(tabTitles.size)
    }

    override fun getPageTitle(position: Int): String {
        return tabTitles[position]
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    /**
     * FragmentPagerAdapter calls this only when its manager holds no fragment for the position.
     * The else branch covers position 1.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AiModelSettingsFragment.create()
            else -> AiAssistantSettingsFragment.newFragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position).apply {
            // The safe cast leaves non-Fragment results untouched instead of throwing.
            tags[position] = (this as? Fragment)?.tag.toStringOrEmpty()
        }
    }
}
