/*
 * Defines the Room row recording one downloaded file, which Gson also reads and writes under the
 * same field names except the key, serialized as "id" while the property is fileId.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * fileId is a primary key without autoGenerate, so callers must supply a unique id; status and
 * browsingMode are plain integers this class does not constrain.
 */
@Entity(tableName = "DownloadHistory")
data class DownloadHistory(
    @PrimaryKey
    @SerializedName("id")
    val fileId: Long,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("originalUrl")
    val originalUrl: String,
    @SerializedName("mimeType")
    val mimeType: String,
    @SerializedName("userAgent")
    val userAgent: String,
    @SerializedName("filePath")
    val filePath: String,
    @SerializedName("fileSize")
    val fileSize: Long,
    @SerializedName("createdAt")
    val createdAt: Long,
    @SerializedName("isDeleted")
    val isDeleted: Boolean,
    @SerializedName("status")
    val status: Int,
    @SerializedName("browsingMode")
    val browsingMode: Int,
)
