/*
 * Compound view that inflates the crop layout and wires its two children together. When the image
 * view's crop bounds change, the overlay's target aspect ratio is set; when the overlay changes,
 * the crop rect is pushed back to the image view.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds

class CropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /**
     * These lookups only work after the inflate in init, and the !! throws if the id is absent.
     * The NONE mode means they must be read from the UI thread.
     */
    val gestureCropImageView: GestureCropImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<GestureCropImageView>(ViewIds.gestureCropImageView)!!
    }
    val overlayView: OverlayView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<OverlayView>(ViewIds.overlayView)!!
    }

    init {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(LayoutIds.layout_crop_view, this, true)

        // Sets up listeners to view aspect ratio change
        gestureCropImageView.setOnCropBoundsChangeListener(overlayView::setTargetAspectRatio)
        overlayView.setOverlayViewChangeListener(gestureCropImageView::setCropRect)
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }
}
