/*
 * Shows the sign-in failure dialog as a dialog screen, passing the error code given at
 * construction to SigninFailedDialogFragment.create each time a fragment is needed.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.signin.errordialog.SigninFailedDialogFragment

class SigninFailedDialogScreen(errorCode: String) : DialogScreen(
    "SigninFailedDialogFragment",
    { factory -> createSigninFailedDialogFragment(errorCode, factory) }
) {
    companion object {
        private fun createSigninFailedDialogFragment(
            errorCode: String,
            factory: FragmentFactory
        ): Fragment {
            return SigninFailedDialogFragment.create(errorCode)
        }
    }
}
