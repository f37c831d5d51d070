package redeem

import com.google.gson.annotations.SerializedName

data class WalletAddressRequest(@SerializedName("address") val address: String)

/**
 * What a user has redeemed so far, as the server counts it.
 */
data class UserRedeemInfo(
    @SerializedName("userId") val userId: String,
    @SerializedName("redeemedCoins") val redeemedCoins: Int,
    @SerializedName("redeemCount") val redeemCount: Int,
)
