package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.signin.embedded.EmbeddedSigninFragment

/**
 * resultCode is required here, unlike screens that default it to an empty string.
 */
class EmbeddedSigninScreen(resultCode: String) : c_2(
    "EmbeddedSigninFragment",
    { EmbeddedSigninFragment.newInstance(resultCode) }
)
