/*
 * The three states of a sign-in: idle, in progress, or failed.
 */
package com.bravebex.evry.presentation.signin

sealed class SigninState {

    object Idle: SigninState()

    object Progress: SigninState()

    object Failure: SigninState()

}
