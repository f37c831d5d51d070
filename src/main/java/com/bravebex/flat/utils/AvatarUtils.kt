/*
 * Builds user avatar sources: a size-specific avatar URL for a user id, or a LetterTileDrawable
 * configured from a display name.
 */
package com.bravebex.flat.utils

import android.content.Context
import androidx.annotation.DimenRes
import com.bravebex.evry.widget.LetterTileDrawable
import network.BaseRetrofitClient

object AvatarUtils {
    val sizeNames = arrayOf("small", "normal", "large")

    /**
     * Returns null for a null or blank uid; size is taken modulo the three names, so the default 1
     * and also 4 both select normal.
     */
    fun getAvatarUrl(uid: String?, size: Int = 1) = if (uid.isNullOrBlank()) {
        null
    } else {
        BaseRetrofitClient.resolveBaseUrl("https://api.service.example/v4/users/$uid/avatar?type=${sizeNames[size % sizeNames.size]}")
    }

    fun createAvatarWidget(
        context: Context,
        displayName: String,
        type: LetterTileDrawable.AvatarType,
        circle: Boolean = true,
        @DimenRes imageSize: Int = 0,
        scale: Float = 0.8f
    ) = LetterTileDrawable(context)
        .setIdentity(displayName, displayName)
        .setType(type)
        .setCircle(circle)
        .setScale(scale)
        .apply {
            // Zero means no size resource was given, so the drawable keeps its own default size.
            if (imageSize != 0) {
                setSizeRes(imageSize)
            }
        }
}
