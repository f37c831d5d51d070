/*
 * Declares the presenter's single call for setting the checkbox.
 */
package com.bravebex.evry.ai.summary.settings

import com.bravebex.evry.presentation.base.MessageView

interface AiChatSettingsView : MessageView {
    fun setProSearchState(state: Boolean)
}
