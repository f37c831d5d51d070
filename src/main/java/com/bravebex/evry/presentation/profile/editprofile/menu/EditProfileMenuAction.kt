/*
 * The choices the photo menu sends back through the router under its result code.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu

sealed class EditProfileMenuAction {
    object Remove : EditProfileMenuAction()
    object Dismiss : EditProfileMenuAction()
    object Camera : EditProfileMenuAction()
    object Gallery : EditProfileMenuAction()
}
