/*
 * Builds the profile photo menu screen, passing along a result code and a remove-action flag.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.profile.editprofile.menu.EditProfilePhotoMenuFragment

/**
 * Both values are captured by the creator lambda and forwarded unchanged when it runs; every
 * instance shares one key.
 */
class EditProfilePhotoMenuScreen(resultCode: String, isRemoveAction: Boolean) : FragmentScreen(
    key = "EditProfilePhotoMenuFragment",
    fragmentCreator = { EditProfilePhotoMenuFragment.create(resultCode, isRemoveAction) }
)
