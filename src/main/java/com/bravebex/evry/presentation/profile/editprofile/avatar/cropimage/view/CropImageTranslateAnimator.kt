/*
 * Animates the crop view's image by a fixed center offset, optionally zooming it at the same time.
 * It is a Runnable that posts itself to the view once per step until the duration has elapsed.
 * Each step reads the time elapsed since construction. The offset is eased with ease-out cubic and
 * the scale change with ease-in-out cubic.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils.CubicEasing
import java.lang.ref.WeakReference
import kotlin.math.min

class CropImageTranslateAnimator constructor(
    private val duration: Long,
    private val oldX: Float,
    private val oldY: Float,
    private val centerDiffX: Float,
    private val centerDiffY: Float,
    private val oldScale: Float,
    private val deltaScale: Float,
    private val willBeImageInBoundsAfterTranslate: Boolean,
    cropImageView: CropImageView
) : Runnable {

    /**
     * A weak reference, so a pending post does not keep a detached view alive; run simply returns
     * once it is cleared.
     */
    private val cropImageViewRef: WeakReference<CropImageView> = WeakReference(cropImageView)
    private val startTime: Long = System.currentTimeMillis()

    override fun run() {
        val cropImageView: CropImageView = cropImageViewRef.get() ?: return
        val now: Long = System.currentTimeMillis()
        // Elapsed time is clamped to duration, for example duration 300 with 410 ms elapsed gives
        // 300.
        val currentMs: Float = min(duration, now - startTime).toFloat()
        val newX: Float = CubicEasing.easeOutCubic(currentMs, 0f, centerDiffX, duration.toFloat())
        val newY: Float = CubicEasing.easeOutCubic(currentMs, 0f, centerDiffY, duration.toFloat())
        val newScale: Float = CubicEasing.easeInOutCubic(currentMs, 0f, deltaScale, duration.toFloat())
        // At full duration no step is applied and nothing is reposted, so the last movement is the
        // one from the previous run.
        if (currentMs < duration) {
            // Moves by the eased target minus the image's current displacement from its start, so
            // each call applies only what remains of the eased offset.
            cropImageView.translateBy(
                newX - (cropImageView.getCurrentImageCenter()[0] - oldX),
                newY - (cropImageView.getCurrentImageCenter()[1] - oldY)
            )
            // The zoom runs only for a translate that alone would not keep the image in bounds,
            // scaling around the crop rectangle's center.
            if (!willBeImageInBoundsAfterTranslate) {
                cropImageView.zoomTo(
                    oldScale + newScale,
                    cropImageView.getCropRect().centerX(),
                    cropImageView.getCropRect().centerY()
                )
            }
            // Setting isAnimationCanceled on the view stops further steps after this one.
            if (!cropImageView.isAnimationCanceled) {
                cropImageView.post(this)
            }
        }
    }
}
