/*
 * Zooms the crop view's image from oldScale by deltaScale around a fixed point, easing with
 * ease-in-out cubic over the given duration. Each run posts itself again until the elapsed time
 * reaches the duration, then tells the view the animation ended.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils.CubicEasing
import java.lang.ref.WeakReference
import kotlin.math.min

class CropImageZoomAnimator constructor(
    private val duration: Long,
    private val oldScale: Float,
    private val deltaScale: Float,
    private val destX: Float,
    private val destY: Float,
    cropImageView: CropImageView
) : Runnable {

    private val cropImageViewRef: WeakReference<CropImageView> = WeakReference(cropImageView)
    private val startTime: Long = System.currentTimeMillis()

    override fun run() {
        val cropImageView: CropImageView = cropImageViewRef.get() ?: return
        val now: Long = System.currentTimeMillis()
        // For example, duration 200 and 250 ms elapsed gives 200, which takes the else branch.
        val currentMs: Float = min(duration, now - startTime).toFloat()
        val newScale: Float = CubicEasing.easeInOutCubic(currentMs, 0f, deltaScale, duration.toFloat())
        if (currentMs < duration) {
            cropImageView.zoomTo(oldScale + newScale, destX, destY)
            cropImageView.post(this)
        } else {
            cropImageView.onAnimationEnd()
        }
    }
}
