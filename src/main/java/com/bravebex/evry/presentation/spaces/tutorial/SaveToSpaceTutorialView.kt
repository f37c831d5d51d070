/*
 * Screen contract for the tutorial sheet: fill in the content, then expand it.
 */
package com.bravebex.evry.presentation.spaces.tutorial

import com.bravebex.evry.presentation.base.MessageView
import app.settings.BrowserMode

interface SaveToSpaceTutorialView: MessageView {
    fun expandPanel()
    fun initTutorial(mode: BrowserMode)
}
