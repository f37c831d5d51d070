package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.earning.redeem.signin.RedeemSignInFragment

/**
 * The sign-in dialog; its result is sent under requestId.
 */
class LoginScreen(requestId: String = "") : DialogScreen(
    "RedeemSignInFragment",
    { RedeemSignInFragment.newInstance(requestId) }
)
