/*
 * Destination for the AI assistant settings screen, built on ScreenWithArguments. The single
 * object's creator calls its createFragment override, which returns
 * AiAssistantSettingsFragment.newFragment() with no arguments.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.ai.summary.settings.aiassistants.AiAssistantSettingsFragment

object AiAssistantSettingsDestination : ScreenWithArguments(
    tag = "AiAssistantSettingsFragment",
    fragmentCreator = { AiAssistantSettingsDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return AiAssistantSettingsFragment.newFragment()
    }
}
