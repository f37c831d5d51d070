/*
 * The screen shows prompt resource names and closes when the presenter is done.
 */
package com.bravebex.evry.ai.prompts

import com.bravebex.evry.presentation.base.MessageView

interface AiPromptView : MessageView {
    fun onClose()
    fun showPrompts(prompts: List<String>)
}
