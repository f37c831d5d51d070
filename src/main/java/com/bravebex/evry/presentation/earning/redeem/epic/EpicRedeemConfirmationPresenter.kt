package com.bravebex.evry.presentation.earning.redeem.epic

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

/**
 * Confirms an epic redeem: the vendor screen that opened the dialog redeems the cost on the result.
 */
class EpicRedeemConfirmationPresenter(
    private val router: Router,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<EpicRedeemConfirmationView>(errorHandler) {
    private var vendorId = ""
    private var redeemCost = 0

    fun setVendorId(vendorId: String) {
        this.vendorId = vendorId
    }

    fun setRedeemCost(redeemCost: Int) {
        this.redeemCost = redeemCost
    }

    fun confirmRedeem() {
        // The result key EpicVendorPresenter listens on.
        router.sendResult("10233", vendorId to redeemCost)
    }
}
