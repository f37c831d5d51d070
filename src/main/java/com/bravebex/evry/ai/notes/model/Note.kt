/*
 * The same class serves as a Gson response body and as a Room row in the Note table, so a note
 * from the server can be stored without conversion.
 */
package com.bravebex.evry.ai.notes.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.util.Date

@Entity(tableName = "Note")
data class Note(
    @field:SerializedName("id")
    @PrimaryKey
    val id: String,
    @field:SerializedName("resourceId")
    val resourceId: String,
    @field:SerializedName("resourceUrl")
    val resourceUrl: String,
    @field:SerializedName("previewUrl")
    val previewUrl: String,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("createdAt")
    val createdAt: Date
)
