/*
 * Destination that passes the required resultCode and message into the redeem limits fragment
 * factory.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.interactions.coins.redeem.RedeemLimitsFragment

class RedeemLimitsScreen(resultCode: String, message: String) : FragmentScreen(
    "RedeemLimitsFragment",
    { RedeemLimitsFragment.newInstance(resultCode, message) }
)
