/*
 * Shared screen object whose creator lambda calls StartVpnFragment.newInstance().
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.prosubscription.startvpn.StartVpnFragment

object StartVpnScreen : FragmentScreen(
    key = "StartVpnFragment",
    fragmentCreator = { StartVpnFragment.newInstance() },
)
