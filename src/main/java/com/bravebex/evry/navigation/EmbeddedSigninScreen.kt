/*
 * Screen for the embedded sign-in flow, carrying only a result code into
 * EmbeddedSigninFragment.newInstance.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninFragment

class EmbeddedSigninScreen(resultCode: String) : FragmentScreen(
    "EmbeddedSigninFragment",
    { EmbeddedSigninFragment.newInstance(resultCode) }
)
