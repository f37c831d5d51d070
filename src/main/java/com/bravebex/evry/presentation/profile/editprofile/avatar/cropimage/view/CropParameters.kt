package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

/**
 * Largest size of the cropped result; 0 on either side means the crop keeps its own size.
 */
class CropParameters(
    val maxWidth: Int,
    val maxHeight: Int,
)
