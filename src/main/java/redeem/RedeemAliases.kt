package redeem

/** The redeem imports' names for the v4 redeem models. */
typealias RedeemOption = com.bravebex.evry.model.remote.v4.redeem.RedeemOption
typealias RedeemRequest = com.bravebex.evry.model.remote.v4.redeem.RedeemPostData
typealias RedeemCounter = com.bravebex.evry.model.remote.v4.redeem.VendorCounter
