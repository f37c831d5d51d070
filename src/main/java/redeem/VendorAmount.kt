package redeem

/**
 * One amount a vendor can be redeemed for: the amount in the vendor's currency and its cost in
 * coins.
 */
data class VendorAmount(
    val amount: Int,
    val coins: Int,
) {
    constructor(option: RedeemOption) : this(option.currencyEquivalent, option.coins)
}
