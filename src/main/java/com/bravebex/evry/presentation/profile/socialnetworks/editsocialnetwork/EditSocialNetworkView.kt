/*
 * The commands the presenter sends to the edit screen, together with Moxy's replay strategy for
 * each. OneExecutionStateStrategy commands, the error toast and clearing the link, run once and
 * are not replayed when the view reattaches. AddToEndSingleStrategy commands keep only the latest
 * call, so limits, remove visibility and submit state are restored. Unannotated methods use the
 * default strategy that applies to them.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.bravebex.evry.presentation.base.MessageView

interface EditSocialNetworkView : MessageView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSameLinkError()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearLink()
    fun setClearButtonVisible(isVisible: Boolean)
    fun setPlaceholderLetter(firstLetter: String)
    fun showProgress()
    fun loadIcon(imageUrl: String)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setInputFieldsLimitations(titleMaxLength: Int, linkMaxLength: Int)
    fun trimTitle()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRemoveButtonVisible(isVisible: Boolean)
    fun setEditMode(isEditMode: Boolean)
    fun showSocialImageAction(action: SocialImageAction)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubmitEnabled(isEnabled: Boolean)
}
