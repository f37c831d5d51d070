package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.earning.redeem.success.epic.EpicRedeemCongratsFragment

/**
 * The congratulations shown once an epic vendor was redeemed.
 */
class RedeemSuccessScreen(epicVendorId: String) : FragmentScreen(
    "EpicRedeemCongratsFragment",
    { EpicRedeemCongratsFragment.newInstance(epicVendorId) }
)
