/*
 * Commands a presenter sends to the sign-in screen: progress state, button visibility and
 * launching a sign-in intent.
 */
package com.bravebex.evry.presentation.signin.embedded

import android.content.Intent
import com.bravebex.evry.presentation.base.MessageView

interface EmbeddedSigninView: MessageView {
    fun showProgress()
    fun hideProgress()
    fun setSignInEnabled(isEnabled: Boolean)
    fun startSignIn(signInIntent: Intent)
    fun hideSignInButton()
}
