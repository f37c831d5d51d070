package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import android.graphics.RectF

/**
 * Where the crop frame and the image stand in the view when the user saves: viewRect is the crop
 * frame, currentImageRect the transformed image bounds, scale and rotation the image transform.
 */
class ImageState(
    val viewRect: RectF,
    val currentImageRect: RectF,
    val scale: Float,
    val rotation: Float,
)
