/*
 * Defines what the presenter asks of the screen: setItems receives each rendered list, and
 * showLoading is called when a platform load subscribes.
 */
package com.bravebex.evry.presentation.sources.ai.platforms

import aiplatform.AiPlatformItem
import com.bravebex.evry.presentation.base.MessageView

interface AiPlatformsView2 : MessageView {
    fun setItems(items: List<AiPlatformItem>)
    fun showLoading()
}
