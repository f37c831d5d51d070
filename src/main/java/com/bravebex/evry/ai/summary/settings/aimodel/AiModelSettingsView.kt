/*
 * Contract through which the presenter pushes the rendered model rows.
 */
package com.bravebex.evry.ai.summary.settings.aimodel

import com.bravebex.evry.presentation.base.MessageView
import models.AiModelItem

interface AiModelSettingsView : MessageView {
    fun showAiModels(items: List<AiModelItem>)
}
