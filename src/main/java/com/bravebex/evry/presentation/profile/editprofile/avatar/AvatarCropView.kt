/*
 * Contract through which a presenter gives the crop screen a bitmap to show and switches its
 * progress state.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar

import android.graphics.Bitmap
import com.bravebex.evry.presentation.base.MessageView

interface AvatarCropView : MessageView {
    fun setCroppedBitmap(bitmap: Bitmap)

    fun showProgress()

    fun hideProgress()
}
