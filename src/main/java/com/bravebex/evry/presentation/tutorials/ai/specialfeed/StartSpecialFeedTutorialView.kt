/*
 * Commands the start presenter sends: open the sheet, show the name, close.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

import com.bravebex.evry.presentation.base.MessageView

interface StartSpecialFeedTutorialView : MessageView {

    fun expand()
    fun showUserName(name: String)
    fun onDismiss()
}
