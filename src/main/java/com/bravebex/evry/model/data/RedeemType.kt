/*
 * Models redemption methods as a closed set of singletons. Each one holds the type string used in
 * serialized data and a separate display name from toString. fromId turns a string back into a
 * singleton and sends anything unlisted to the unknown case.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

sealed class RedeemType(
    @SerializedName("type")
    val type: String,
) {
    /**
     * Display names differ from type strings, e.g. "Crypto" versus "crypto", so toString output
     * cannot be passed back to fromId.
     */
    data object CryptoRedeemType : RedeemType("crypto") {
        override fun toString(): String {
            return "Crypto"
        }
    }

    data object GoPayRedeemType : RedeemType("gopay") {
        override fun toString(): String {
            return "GoPay"
        }
    }

    data object CharityRedeemType : RedeemType("charity") {
        override fun toString(): String {
            return "Charity"
        }
    }

    data object GiftCardRedeemType : RedeemType("giftcard") {
        override fun toString(): String {
            return "GiftCard"
        }
    }

    data object Paypal : RedeemType("paypal") {
        override fun toString(): String {
            return "PayPal"
        }
    }

    /**
     * Fallback returned by fromId for every unmatched id; its display name is Unknown.
     */
    data object UnknownRedeemType : RedeemType("") {
        override fun toString(): String {
            return "Unknown"
        }
    }

    companion object {
        /**
         * Gives the same result as fromId. Matching is exact, so getType("paypal") gives Paypal
         * while getType("PayPal") gives UnknownRedeemType.
         */
        fun getType(id: String): RedeemType = fromId(id)

        fun fromId(id: String): RedeemType {
            return when (id) {
                "crypto" -> CryptoRedeemType
                "gopay" -> GoPayRedeemType
                "charity" -> CharityRedeemType
                "giftcard" -> GiftCardRedeemType
                "paypal" -> Paypal
                else -> UnknownRedeemType
            }
        }
    }
}
