/*
 * Contract the background settings presenter uses to push current background items to the screen.
 */
package com.bravebex.evry.presentation.homebackground

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.onboarding.background.AppBackgroundItem

interface HomeBackgroundSettingsView: MessageView {
    fun showItems(items: List<AppBackgroundItem>)

}
