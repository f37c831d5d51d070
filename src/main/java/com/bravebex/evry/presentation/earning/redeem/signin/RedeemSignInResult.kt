package com.bravebex.evry.presentation.earning.redeem.signin

/**
 * What the redeem sign-in, verify and phone screens hand back to the screen that opened them.
 */
sealed class RedeemSignInResult {
    data object Empty : RedeemSignInResult()
    data object Cancelled : RedeemSignInResult()
    data object SignUp : RedeemSignInResult()
    data object SignedIn : RedeemSignInResult()
    data class Verify(val token: String) : RedeemSignInResult()
    data class PhoneNumber(val phoneNumber: String) : RedeemSignInResult()
}
