/*
 * Single shared screen object whose lambda calls EnterNameFragment.createFragment().
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.signin.entername.EnterNameFragment

object EnterNameScreen : FragmentScreen(
    "EnterNameFragment",
    { EnterNameFragment.createFragment() }
)
