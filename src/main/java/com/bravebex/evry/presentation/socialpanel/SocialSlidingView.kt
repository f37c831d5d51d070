/*
 * Commands the sliding panel presenter sends to set the resource and refresh or reset the bar.
 */
package com.bravebex.evry.presentation.socialpanel

import com.bravebex.evry.presentation.base.MessageView

interface SocialSlidingView : MessageView {
    fun setResourceId(resourceId: String)
    fun refreshSocialBar()
    fun resetSocialBar()
}
