/*
 * Screen operations the create-space presenter calls to toggle the create button and show title,
 * privacy, avatar, loading and suggested keyword state.
 */
package com.bravebex.evry.presentation.spaces.createspace

import com.bravebex.evry.presentation.base.MessageView

interface CreateSpaceView : MessageView {

    fun setCreateButtonEnabled(isEnabled: Boolean)

    fun setTitlePattern(spaceTitlePattern: String)

    fun setPrivacyState(isEnabled: Boolean, isPrivate: Boolean)

    fun setLetterAvatar(text: String?, identifier: String)

    fun showLoading()

    fun hideLoading()

    fun showTitleLimitReached()

    fun showKeywords(keywords: List<String>)
}
