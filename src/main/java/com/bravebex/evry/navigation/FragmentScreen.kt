package com.bravebex.evry.navigation

import Q2.b_2
import Q2.c_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Open base class. key may be null here, and both arguments are passed straight through.
 */
open class FragmentScreen(
    key: String?,
    fragmentCreator: b_2<FragmentFactory, Fragment>,
) : c_2(key, fragmentCreator)
