/*
 * Shared screen object for the whitelisted domains list, created via
 * WhiteListedDomainsFragment.newInstance().
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.adblock.whitelist.WhiteListedDomainsFragment

object WhiteListedDomainsScreen : FragmentScreen(
    "WhiteListedDomainsFragment",
    { WhiteListedDomainsFragment.newInstance() }
)
