/*
 * Lets the photo menu presenter show or hide the remove item.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu

import com.bravebex.evry.presentation.base.MessageView

interface EditProfilePhotoMenuView : MessageView {
    fun setContentVisible(isVisible: Boolean)
}
