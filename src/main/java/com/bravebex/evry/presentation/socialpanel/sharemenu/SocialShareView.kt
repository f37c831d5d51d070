/*
 * Commands the share presenter uses to show or hide items and to choose the menu title.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu

import com.bravebex.evry.presentation.base.MessageView

interface SocialShareView : MessageView {
    fun setWriteReviewVisible(isVisible: Boolean)
    fun setInfoButtonVisible(isVisible: Boolean)
    fun setShareRewardTitle(isShareRewardEnabled: Boolean)
}
