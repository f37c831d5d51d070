package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils.EglUtils
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Image under the crop frame. It keeps the image's transform (scale, rotation, position), limits
 * the scale to what still covers the frame up to ten times that, and animates the image back over
 * the frame when a gesture leaves part of the frame uncovered.
 */
open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {

    private val transform = Matrix()
    private val matrixValues = FloatArray(9)
    private val cropRect = RectF()
    private var bitmap: Bitmap? = null
    private var cropBoundsChangeListener: ((Float) -> Unit)? = null
    private var zoomAnimator: Runnable? = null
    private var translateAnimator: Runnable? = null

    var minScale = 1f
        private set
    var maxScale = 1f
        private set
    var isAnimationCanceled = false
        private set

    init {
        scaleType = ScaleType.MATRIX
    }

    val viewBitmap: Bitmap?
        get() = bitmap

    /**
     * The screen diagonal, capped by the GL texture limit when the device reports one.
     */
    val maxBitmapSize: Int
        get() {
            val metrics = resources.displayMetrics
            val screenSize = hypot(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat()).toInt()
            val textureSize = EglUtils.getMaxTextureSize()
            return if (textureSize > 0) min(screenSize, textureSize) else screenSize
        }

    val currentScale: Float
        get() {
            transform.getValues(matrixValues)
            return sqrt(
                matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] +
                    matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]
            )
        }

    val currentAngle: Float
        get() {
            transform.getValues(matrixValues)
            return -Math.toDegrees(
                atan2(matrixValues[Matrix.MSKEW_X].toDouble(), matrixValues[Matrix.MSCALE_X].toDouble())
            ).toFloat()
        }

    val imageState: ImageState
        get() = ImageState(RectF(cropRect), getCurrentImageRect(), currentScale, currentAngle)

    // No size limit: the crop keeps the pixels the frame covers.
    val cropParameters: CropParameters
        get() = CropParameters(maxWidth = 0, maxHeight = 0)

    /**
     * The square target ratio goes to the crop bounds listener, then the image is fitted to the
     * frame.
     */
    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        cropBoundsChangeListener?.invoke(1f)
        resetImage()
    }

    fun setOnCropBoundsChangeListener(listener: (Float) -> Unit) {
        cropBoundsChangeListener = listener
    }

    fun setCropRect(rect: RectF) {
        cropRect.set(rect)
        resetImage()
    }

    fun getCropRect(): RectF = cropRect

    /**
     * Centres the image on the frame at the smallest scale that covers it.
     */
    fun resetImage() {
        val image = bitmap ?: return
        if (cropRect.isEmpty) return
        val scale = max(cropRect.width() / image.width, cropRect.height() / image.height)
        minScale = scale
        maxScale = scale * MAX_SCALE_MULTIPLIER
        transform.reset()
        transform.postScale(scale, scale)
        transform.postTranslate(
            cropRect.centerX() - image.width * scale / 2f,
            cropRect.centerY() - image.height * scale / 2f
        )
        applyTransform()
    }

    fun getCurrentImageCenter(): FloatArray {
        val imageRect = getCurrentImageRect()
        return floatArrayOf(imageRect.centerX(), imageRect.centerY())
    }

    private fun getCurrentImageRect(): RectF {
        val image = bitmap ?: return RectF()
        val imageRect = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat())
        transform.mapRect(imageRect)
        return imageRect
    }

    fun translateImage(deltaX: Float, deltaY: Float) {
        translateBy(deltaX, deltaY)
    }

    fun translateBy(deltaX: Float, deltaY: Float) {
        if (deltaX != 0f || deltaY != 0f) {
            transform.postTranslate(deltaX, deltaY)
            applyTransform()
        }
    }

    /**
     * Scales around the pivot unless that would pass maxScale (zooming in) or minScale (zooming
     * out).
     */
    fun scaleImage(scaleFactor: Float, pivotX: Float, pivotY: Float) {
        val targetScale = currentScale * scaleFactor
        if (scaleFactor > 1f && targetScale <= maxScale || scaleFactor < 1f && targetScale >= minScale) {
            transform.postScale(scaleFactor, scaleFactor, pivotX, pivotY)
            applyTransform()
        }
    }

    fun zoomTo(scale: Float, pivotX: Float, pivotY: Float) {
        if (scale <= maxScale) {
            scaleImage(scale / currentScale, pivotX, pivotY)
        }
    }

    fun rotateImage(angle: Float, pivotX: Float, pivotY: Float) {
        if (angle != 0f) {
            transform.postRotate(angle, pivotX, pivotY)
            applyTransform()
        }
    }

    /**
     * Animates the scale towards the target, never past maxScale, keeping the point x, y still.
     */
    fun zoomToPosition(scale: Float, x: Float, y: Float, durationMs: Long) {
        cancelAllAnimations()
        isAnimationCanceled = false
        val oldScale = currentScale
        val animator = CropImageZoomAnimator(durationMs, oldScale, min(scale, maxScale) - oldScale, x, y, this)
        zoomAnimator = animator
        post(animator)
    }

    fun cancelAllAnimations() {
        zoomAnimator?.let(::removeCallbacks)
        translateAnimator?.let(::removeCallbacks)
        isAnimationCanceled = true
    }

    fun cancelAnimations() {
        cancelAllAnimations()
    }

    // Also the end of a zoom animation, which the zoom animator reports here.
    public override fun onAnimationEnd() {
        super.onAnimationEnd()
        settleImage()
    }

    /**
     * When the image no longer covers the frame, moves it back over the frame, and scales it up
     * too when moving alone cannot cover it.
     */
    fun settleImage() {
        if (bitmap == null || cropRect.isEmpty) return
        val imageRect = getCurrentImageRect()
        if (imageRect.contains(cropRect)) return
        val deltaX = when {
            imageRect.left > cropRect.left -> cropRect.left - imageRect.left
            imageRect.right < cropRect.right -> cropRect.right - imageRect.right
            else -> 0f
        }
        val deltaY = when {
            imageRect.top > cropRect.top -> cropRect.top - imageRect.top
            imageRect.bottom < cropRect.bottom -> cropRect.bottom - imageRect.bottom
            else -> 0f
        }
        val movedRect = RectF(imageRect).apply { offset(deltaX, deltaY) }
        val isInBoundsAfterTranslate = movedRect.contains(cropRect)
        val center = getCurrentImageCenter()
        val oldScale = currentScale
        val (centerDiffX, centerDiffY, deltaScale) = if (isInBoundsAfterTranslate) {
            Triple(deltaX, deltaY, 0f)
        } else {
            val coverScale = max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height())
            Triple(cropRect.centerX() - center[0], cropRect.centerY() - center[1], oldScale * coverScale - oldScale)
        }
        isAnimationCanceled = false
        val animator = CropImageTranslateAnimator(
            SETTLE_DURATION_MS,
            center[0],
            center[1],
            centerDiffX,
            centerDiffY,
            oldScale,
            deltaScale,
            isInBoundsAfterTranslate,
            this
        )
        translateAnimator = animator
        post(animator)
    }

    private fun applyTransform() {
        imageMatrix = transform
        invalidate()
    }

    companion object {
        private const val MAX_SCALE_MULTIPLIER = 10f
        private const val SETTLE_DURATION_MS = 500L
    }
}
