package com.bravebex.evry.utils.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Draws the image with rounded corners of the given radius, inset by margin on every side.
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int
) : Transformation {

    override fun key(): String = "RoundedCornersTransformation(radius=$radius, margin=$margin)"

    override fun transform(source: Bitmap): Bitmap {
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (source.width - margin).toFloat(),
            (source.height - margin).toFloat()
        )
        Canvas(bitmap).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        // Picasso requires the source to be recycled once a new bitmap is returned.
        source.recycle()
        return bitmap
    }
}
