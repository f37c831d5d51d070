/*
 * Screen class carrying a profile uid, name and bio into EditProfileFragment.newInstance.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.profile.editprofile.EditProfileFragment

/**
 * A separate instance is needed per profile, since the three values are fixed at construction.
 */
class EditProfileScreen(
    profileUid: String,
    name: String,
    bio: String,
) : FragmentScreen(
    "EditProfileFragment",
    { EditProfileFragment.newInstance(profileUid, name, bio) }
)
