package com.bravebex.evry.presentation.epicredeem

import com.bravebex.evry.presentation.epicmeaning.EpicMeaning
import redeem.RedeemVendors

/**
 * One row of the epic meanings list: what the vendor does, and the coins one redeem of it takes.
 */
data class ChatUserItem(
    val epicMeaning: EpicMeaning,
    val amount: Int,
)

/**
 * A vendor with no price has no row.
 */
fun RedeemVendors.RedeemVendor.EpicVendor.toEpicMeaningItem(): ChatUserItem? =
    price?.let { ChatUserItem(EpicMeaning.fromType(id), it) }
