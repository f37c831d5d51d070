package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.earning.redeem.RedeemFragment

/**
 * The list of redeem vendors, with the user's coins.
 */
object RedeemScreen : FragmentScreen("RedeemFragment", { RedeemFragment.newInstance() })
