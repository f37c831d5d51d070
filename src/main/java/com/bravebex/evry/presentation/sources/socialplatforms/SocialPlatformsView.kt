/*
 * Screen contract the presenter drives: loading, load error, and the row list.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import com.bravebex.evry.presentation.base.MessageView

interface SocialPlatformsView: MessageView {
    fun showLoadError()
    fun showLoading()
    fun setItems(items: List<SocialPlatformsItem>)
}
