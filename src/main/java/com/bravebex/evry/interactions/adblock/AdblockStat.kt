/*
 * Room table of blocked-ad records, one row per domain, date and quantity, with Gson names
 * identical to the property names.
 */
package com.bravebex.evry.interactions.adblock

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(
    tableName = "AdblockStat"
)
data class AdblockStat(
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @SerializedName("domain")
    val domain: String,
    @SerializedName("date")
    val date: Date,
    @SerializedName("quantity")
    val quantity: Int
)
