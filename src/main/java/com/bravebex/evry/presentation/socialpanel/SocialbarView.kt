/*
 * Single view callback that asks the host to open comment input.
 */
package com.bravebex.evry.presentation.socialpanel

import com.bravebex.evry.presentation.base.MessageView

interface SocialbarView : MessageView {
    fun onOpenCommentInput()
}
