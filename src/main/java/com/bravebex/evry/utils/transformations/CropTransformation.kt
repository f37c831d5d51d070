package com.bravebex.evry.utils.transformations

import android.graphics.Bitmap
import com.squareup.picasso.Transformation
import kotlin.math.roundToInt

/**
 * Picasso transformation that crops a bitmap to an aspect ratio (width / height), keeping the part
 * the two gravities name. A ratio that is not a positive number leaves the bitmap as it is.
 */
class CropTransformation(
    private val aspectRatio: Float,
    private val gravityHorizontal: GravityHorizontal,
    private val gravityVertical: GravityVertical,
) : Transformation {

    enum class GravityHorizontal { LEFT, CENTER, RIGHT }

    enum class GravityVertical { TOP, CENTER, BOTTOM }

    override fun transform(source: Bitmap): Bitmap {
        if (aspectRatio.isNaN() || aspectRatio <= 0f) return source
        val width: Int
        val height: Int
        if (source.width.toFloat() / source.height > aspectRatio) {
            height = source.height
            width = (height * aspectRatio).roundToInt().coerceIn(1, source.width)
        } else {
            width = source.width
            height = (width / aspectRatio).roundToInt().coerceIn(1, source.height)
        }
        if (width == source.width && height == source.height) return source
        val left = when (gravityHorizontal) {
            GravityHorizontal.LEFT -> 0
            GravityHorizontal.CENTER -> (source.width - width) / 2
            GravityHorizontal.RIGHT -> source.width - width
        }
        val top = when (gravityVertical) {
            GravityVertical.TOP -> 0
            GravityVertical.CENTER -> (source.height - height) / 2
            GravityVertical.BOTTOM -> source.height - height
        }
        val cropped = Bitmap.createBitmap(source, left, top, width, height)
        // Picasso expects the source to be recycled when a new bitmap is returned.
        if (cropped != source) {
            source.recycle()
        }
        return cropped
    }

    override fun key(): String = "CropTransformation(ratio=$aspectRatio, $gravityHorizontal, $gravityVertical)"
}
