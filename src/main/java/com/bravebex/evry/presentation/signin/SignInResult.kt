package com.bravebex.evry.presentation.signin

/**
 * Only a successful outcome is modelled.
 */
sealed class SignInResult {

    data object Success: SignInResult()
}
