/*
 * Screen operations that the edit-profile presenter calls: avatar display, camera and gallery
 * launch, save progress and enablement, text limits, and the over-limit warnings.
 */
package com.bravebex.evry.presentation.profile.editprofile

import com.bravebex.evry.presentation.base.MessageView

interface EditProfileView : MessageView {
    fun showAvatar(photoUrl: String)
    fun showDefaultAvatar()
    fun openCamera()
    fun openGallery()
    fun showSavingProgress()
    fun hideProgress()
    fun setSaveEnabled(isEnabled: Boolean)
    fun setProfileLimits(textProfileNameMaxLength: Int, textProfileBioMaxLength: Int)
    fun showNameTooLong()
    fun showBioTooLong()
}
