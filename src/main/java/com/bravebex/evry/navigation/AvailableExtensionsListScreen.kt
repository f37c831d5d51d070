package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListFragment

/**
 * Takes no arguments, so it is a single object; the fragment is built only when the lambda runs.
 */
object AvailableExtensionsListScreen :
    c_2("AvailableExtensionsListFragment", { AvailableExtensionListFragment.newInstance() })
