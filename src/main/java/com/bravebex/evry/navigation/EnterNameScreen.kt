package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.signin.entername.EnterNameFragment

/**
 * One shared object, and newInstance receives no arguments at all.
 */
object EnterNameScreen : c_2(
    "EnterNameFragment",
    { EnterNameFragment.newInstance() }
)
