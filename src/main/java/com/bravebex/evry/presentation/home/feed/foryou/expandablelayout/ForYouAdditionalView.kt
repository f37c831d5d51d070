/*
 * The command the presenter uses to show or hide the extension widget container, alongside
 * MessageView's.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

import com.bravebex.evry.presentation.base.MessageView

interface ForYouAdditionalView : MessageView {

    fun setExtensionsVisibility(isVisible: Boolean)
}
