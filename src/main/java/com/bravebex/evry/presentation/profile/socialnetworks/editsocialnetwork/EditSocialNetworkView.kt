package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork

import com.bravebex.evry.presentation.base.MessageView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle

interface EditSocialNetworkView : MessageView {
    /**
     * Run once and not replayed when a view reattaches, so the toast and the clearing do not
     * repeat.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSameLinkError()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearLink()
    fun setClearButtonVisible(isVisible: Boolean)
    fun setPlaceholderLetter(firstLetter: String)
    fun showProgress()
    fun loadIcon(imageUrl: String)
    /**
     * Only the latest call is kept and replayed to a reattached view.
     */
    @AddToEndSingle
    fun setInputFieldsLimitations(titleMaxLength: Int, linkMaxLength: Int)
    fun trimTitle()
    @AddToEndSingle
    fun setRemoveButtonVisible(isVisible: Boolean)
    fun setEditMode(isEditMode: Boolean)
    fun showSocialImageAction(action: SocialImageAction)
    @AddToEndSingle
    fun setSubmitEnabled(isEnabled: Boolean)
}
