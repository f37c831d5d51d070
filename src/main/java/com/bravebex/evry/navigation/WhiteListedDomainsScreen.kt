package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsFragment

/**
 * Object screen with one instance, a fixed key, and a fragment built without arguments.
 */
object WhiteListedDomainsScreen : c_2(
    "WhiteListedDomainsFragment",
    { WhiteListedDomainsFragment.newInstance() }
)
