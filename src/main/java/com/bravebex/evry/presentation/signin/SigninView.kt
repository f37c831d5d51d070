/*
 * Calls a presenter makes on the sign-in screen: set the title message, choose which sign-in
 * buttons show, lock or unlock the UI during sign-in, and launch the sign-in intent or dismiss the
 * screen.
 */
package com.bravebex.evry.presentation.signin

import android.content.Intent

import com.bravebex.evry.presentation.base.MessageView

interface SigninView: MessageView {

    fun showMoneyFeedbackMessage(isMoneyEnabled: Boolean)

    fun showLinkAccountMessage(isMoneyEnabled: Boolean)

    fun showSignInError()

    fun startSignIn(signInIntent: Intent)

    fun expandSheet()

    fun dismiss()

    fun disableUI()

    fun enableUI()

    fun hideGoogleAndFacebookSignIn()

    fun showFacebookButton()

    fun showGoogleButton()

    fun hideSignInButton()
}
