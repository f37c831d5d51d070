/*
 * Earnings record shared by Gson and Room, stored in the EarningHistory table with nullable amount
 * and experience and a confirmed flag; the JSON key date fills dateTs, which Room uses as the
 * column name.
 */
package com.bravebex.evry.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "EarningHistory")
data class EarningHistory(
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @SerializedName("date")
    val dateTs: String,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("experience")
    val experience: Int?,
    @SerializedName("description")
    val description: String,
    @SerializedName("confirmed")
    val confirmed: Boolean
)
