/*
 * Builds the sign-in bottom sheet as a dialog screen, passing two result codes to
 * SigninBottomSheetFragment.newInstance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.signin.SigninBottomSheetFragment

/**
 * Both codes have defaults, so callers may pass neither, or name only firebaseSignInResultCode.
 */
class SigninBottomSheetScreen(
    resultCode: String = "",
    firebaseSignInResultCode: String = ""
) : DialogScreen(
    "SigninBottomSheetFragment",
    { factory ->
        createSigninBottomSheetFragment(
            resultCode,
            firebaseSignInResultCode,
            factory
        )
    }
) {
    companion object {
        private fun createSigninBottomSheetFragment(
            resultCode: String,
            firebaseSignInResultCode: String,
            factory: FragmentFactory
        ): Fragment {
            return SigninBottomSheetFragment.newInstance(resultCode, firebaseSignInResultCode)
        }
    }
}

/**
 * An alias, not a subclass: SignInScreen and SigninBottomSheetScreen are the same type.
 */
typealias SignInScreen = SigninBottomSheetScreen
