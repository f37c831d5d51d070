/*
 * Crops a bitmap to its centered square and paints it as an anti-aliased circle into a new
 * ARGB_8888 bitmap, with an optional ring stroked inside the edge, for use as a Picasso
 * transformation.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

import kotlin.math.min

class CropCircleTransformation : Transformation {
    private var hasBorder = false
    private var borderWidth = 0f
    private var borderColor = Color.WHITE

    /**
     * The key is a constant, so every instance produces the same key that Picasso uses to tell
     * transformation results apart.
     */
    override fun key(): String {
        return "CropCircleTransformation()"
    }

    override fun transform(source: Bitmap): Bitmap {
        // A 400x300 source gives size 300, x 50 and y 0, so the shader is shifted 50 pixels left
        // to center the crop.
        val size = min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(
            source,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        if (x != 0 || y != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-x.toFloat(), -y.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        if (hasBorder) {
            val borderPaint = Paint()
            // A white border is drawn gray; any other color is used as set.
            borderPaint.color =
                if (borderColor == Color.WHITE) Color.GRAY else borderColor
            borderPaint.style = Paint.Style.STROKE
            borderPaint.isAntiAlias = true
            borderPaint.strokeWidth = borderWidth
            // A stroke is centered on its path, so shrinking the radius by half the width keeps
            // the whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint)
        }
        // Picasso requires the source to be recycled when a different bitmap is returned.
        source.recycle()
        return bitmap
    }

}
