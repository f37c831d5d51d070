package com.bravebex.evry.presentation.comments.commentinput.menu

import com.bravebex.evry.presentation.base.MessageView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Moxy keeps only the latest call of each command and replays it when a view reattaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ShareCommentMenuView : MessageView {
    fun setViewVisible(isVisible: Boolean)

    fun onDismiss()
}
