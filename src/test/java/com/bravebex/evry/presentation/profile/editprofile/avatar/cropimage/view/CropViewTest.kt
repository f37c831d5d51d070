/*
 * Lays out a CropView at exactly 400 by 400 pixels and loads an 800 by 400 bitmap. It checks that
 * the bitmap is scaled to cover the square crop frame, and that scaling below that covering scale
 * is refused while scaling up is allowed.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropViewTest {

    /**
     * Measuring with EXACTLY 400 on both axes and laying out at 0..400 gives the view its size
     * before any bitmap is set; the crop rect asserted below matches that size.
     */
    private fun layOutCropView(): CropView {
        val cropView = CropView(
            RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().build()
        )
        val spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        cropView.measure(spec, spec)
        cropView.layout(0, 0, 400, 400)
        return cropView
    }

    @Test
    fun loadedImageCoversTheFrameAndKeepsItsScaleLimits() {
        val image = layOutCropView().gestureCropImageView
        image.setBitmap(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888))

        // The overlay frame is the square view; the wide image is fitted by its height.
        assertEquals(RectF(0f, 0f, 400f, 400f), image.getCropRect())
        // Worked example: the 800 by 400 bitmap must cover a 400 square. Its height of 400 already
        // matches, so scale 1 holds and the width of 800 overflows the frame on both sides.
        assertEquals(1f, image.currentScale, 0.001f)
        assertTrue(image.imageState.currentImageRect.contains(image.getCropRect()))

        // Zooming out below the covering scale is refused; zooming in is allowed.
        image.scaleImage(0.5f, 200f, 200f)
        assertEquals(1f, image.currentScale, 0.001f)
        image.scaleImage(2f, 200f, 200f)
        assertEquals(2f, image.currentScale, 0.001f)
    }
}
