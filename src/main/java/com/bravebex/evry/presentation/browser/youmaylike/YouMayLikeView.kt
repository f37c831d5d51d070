/*
 * Callbacks the suggestions presenter uses to display the picked resources or hide the whole
 * block.
 */
package com.bravebex.evry.presentation.browser.youmaylike

import app.feed.Resource
import com.bravebex.evry.presentation.base.MessageView

interface YouMayLikeView : MessageView {

    fun showResourcesList(list: List<Resource>, isSocialLimited: Boolean)

    fun hideLayout()
}
