package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.earning.redeem.success.epic.EpicRedeemStatementFragment

/**
 * An epic vendor's statement with its video.
 */
class VendorVideoScreen(epicVendorId: String) : DialogScreen(
    "EpicRedeemStatementFragment",
    { EpicRedeemStatementFragment.newInstance(epicVendorId) }
)
