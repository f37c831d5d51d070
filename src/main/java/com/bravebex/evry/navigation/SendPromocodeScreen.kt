package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.promocode.SendPromocodeFragment

/**
 * One shared instance, and the fragment is created with no arguments.
 */
object SendPromocodeScreen : c_2(
    "SendPromocodeFragment",
    { SendPromocodeFragment.newInstance() },
)
