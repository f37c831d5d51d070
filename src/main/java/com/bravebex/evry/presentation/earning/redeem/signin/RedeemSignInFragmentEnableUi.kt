/*
 * Returns the sign-in sheet to its idle state. It shows the close button, hides the progress view,
 * and restores full opacity and the clickable flags on the policy text and sign-in button.
 */
package com.bravebex.evry.presentation.earning.redeem.signin

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import databinding.FragmentRedeemSignInBinding

private object RedeemSignInFragmentEnableUi : (FragmentRedeemSignInBinding) -> Unit {
    override fun invoke(view: FragmentRedeemSignInBinding) = with(view) {
        closeButton.showView()
        progressView.hideView()
        policyTextView.alpha = 1f
        policyTextView.setLinksClickable(true)
        signInButton.alpha = 1f
        signInButton.isClickable = true
    }
}
