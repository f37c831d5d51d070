/*
 * Picks one of four success messages from the redeemed vendor type, so setVendorType must be
 * called for any message to appear; close leaves the screen through the router.
 */
package com.bravebex.evry.presentation.earning.redeem.success

import com.bravebex.evry.model.data.RedeemType
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

/**
 * Shows the success message for the kind of vendor that was redeemed, and closes the screen.
 */
class RedeemSuccessPresenter(
    private val router: Router,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<RedeemSuccessView>(errorHandler) {

    fun setVendorType(type: RedeemType) {
        when (type) {
            RedeemType.CryptoRedeemType -> viewState.showCryptoSuccess()
            RedeemType.GoPayRedeemType -> viewState.showGopaySuccess()
            // Paypal reuses the GoPay success message.
            RedeemType.Paypal -> viewState.showGopaySuccess()
            RedeemType.GiftCardRedeemType -> viewState.showGiftcardSuccess()
            RedeemType.CharityRedeemType -> viewState.showCharitySuccess()
            // An unknown type shows no message.
            RedeemType.UnknownRedeemType -> Unit
        }
    }

    fun close() {
        router.exit()
    }
}
