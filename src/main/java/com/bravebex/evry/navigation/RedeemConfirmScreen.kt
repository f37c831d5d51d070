package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.earning.redeem.epic.EpicRedeemConfirmationDialog

/**
 * The dialog that asks to confirm redeeming an amount of an epic vendor.
 */
class RedeemConfirmScreen(vendorId: String, amount: Int, quantity: Int) : DialogScreen(
    "EpicRedeemConfirmationDialog",
    { EpicRedeemConfirmationDialog.newInstance(vendorId, amount, quantity) }
)
