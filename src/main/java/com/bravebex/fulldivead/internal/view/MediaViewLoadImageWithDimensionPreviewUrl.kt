/*
 * Sets an image view's layout height to the given value and requests a new layout so the height
 * takes effect.
 */
package com.bravebex.fulldivead.internal.view

import android.widget.ImageView

internal class MediaViewLoadImageWithDimensionPreviewUrl : (Int, ImageView) -> Unit {
    override fun invoke(height: Int, imageView: ImageView) {
        imageView.layoutParams.height = height
        imageView.requestLayout()
    }
}
