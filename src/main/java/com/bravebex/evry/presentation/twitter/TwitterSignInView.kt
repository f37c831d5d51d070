/*
 * Contract letting the presenter ask the screen to open a URL.
 */
package com.bravebex.evry.presentation.twitter

import com.bravebex.evry.presentation.base.MessageView

interface TwitterSignInView: MessageView {
    fun openAuthorizationPage(url: String)
}
