package com.bravebex.evry.presentation.signin

/**
 * The outcome of a sign-in screen: a successful sign-in, or a sign-in the user gave up.
 */
sealed class SignInResult {

    data object Success: SignInResult()

    data object Cancelled: SignInResult()
}
