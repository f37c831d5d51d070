/*
 * View contract for one mode's tutorial page, which receives the mode card to render.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection

import app.settings.ModeCardData
import com.bravebex.evry.presentation.base.MessageView

interface BrowserModeTutorialView : MessageView {
    fun showTutorial(modeCard: ModeCardData)
}
