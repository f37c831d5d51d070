package com.bravebex.evry.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room stores the achievements list only through a registered type converter.
 */
@Entity(tableName = "User")
data class User(
    @PrimaryKey @SerializedName("id")
    val id: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("achievements")
    val achievements: List<String>,
) {
    /** The name other users and the profile lookup know this user by: the id. */
    val name: String
        get() = id
}
