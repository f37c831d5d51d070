/*
 * Turns PNG data URLs into bitmaps: isPngDataUrl checks the prefix, and decodeIcon strips it,
 * Base64-decodes the rest and throws IllegalArgumentException when the bytes are not a decodable
 * image.
 */
package com.bravebex.evry.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object IconDecoder {

    fun decodeIcon(iconString: String): Bitmap {
        // Remove the data URI prefix to get just the base64 string
        val base64Data = iconString.removePrefix("data:image/png;base64,")
        val imageBytes = (Base64.decode(base64Data, Base64.DEFAULT))
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            ?: throw IllegalArgumentException("Data is not a decodable image")
    }

    fun isPngDataUrl(str: String): Boolean {
        return str.startsWith("data:image/png;base64,")
    }
}
