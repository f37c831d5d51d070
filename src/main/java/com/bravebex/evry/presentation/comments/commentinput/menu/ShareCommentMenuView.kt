/*
 * View commands for the share menu; with AddToEndSingleStrategy each command keeps only its latest
 * call, which is replayed to a reattached view.
 */
package com.bravebex.evry.presentation.comments.commentinput.menu

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.bravebex.evry.presentation.base.MessageView

@StateStrategyType(AddToEndSingleStrategy::class)
interface ShareCommentMenuView : MessageView {
    fun setSpacesOptionVisible(isVisible: Boolean)

    fun onDismiss()
}
