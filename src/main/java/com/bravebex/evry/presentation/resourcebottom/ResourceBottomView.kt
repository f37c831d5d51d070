/*
 * Receives the bottom section's updates; a null AdInstance hides that banner.
 */
package com.bravebex.evry.presentation.resourcebottom

import com.bravebex.evry.presentation.base.MessageView
import app.ads.AdInstance

interface ResourceBottomView : MessageView {
    fun showShareMenu()
    fun openComments()
    fun setBottomAdDownBanner(adInstance: AdInstance?)
    fun setBottomAdUpBanner(adInstance: AdInstance?)
    fun setCommentItemVisibility(isVisible: Boolean)
}
