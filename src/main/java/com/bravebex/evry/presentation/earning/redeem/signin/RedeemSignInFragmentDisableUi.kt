package com.bravebex.evry.presentation.earning.redeem.signin

import com.bravebex.evry.extensions.hide
import com.bravebex.evry.extensions.show
import databinding.FragmentRedeemSignInBinding

/**
 * Shows progress, dims the links and sign-in button to 0.3 and blocks their clicks.
 * RedeemSignInFragmentEnableUi undoes each change.
 */
private object RedeemSignInFragmentDisableUi : (FragmentRedeemSignInBinding) -> Unit {
    override fun invoke(view: FragmentRedeemSignInBinding) = with(view) {
        hide(closeButton)
        show(progressView)
        policyTextView.alpha = 0.3f
        policyTextView.setLinksClickable(false)
        signInButton.alpha = 0.3f
        signInButton.isClickable = false
    }
}
