/*
 * Puts the sign-in sheet into a busy state. It hides the close button, shows the progress view,
 * and dims the policy text and sign-in button to 30% opacity with their clickable flags turned
 * off.
 */
package com.bravebex.evry.presentation.earning.redeem.signin

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import databinding.FragmentRedeemSignInBinding

private object RedeemSignInFragmentDisableUi : (FragmentRedeemSignInBinding) -> Unit {
    override fun invoke(view: FragmentRedeemSignInBinding) = with(view) {
        closeButton.hideView()
        progressView.showView()
        policyTextView.alpha = 0.3f
        policyTextView.setLinksClickable(false)
        signInButton.alpha = 0.3f
        signInButton.isClickable = false
    }
}
