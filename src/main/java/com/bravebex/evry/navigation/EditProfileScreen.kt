package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.profile.editprofile.EditProfileFragment

/**
 * The fragment is built in the lambda from these three captured parameters.
 */
class EditProfileScreen(
    profileUid: String,
    name: String,
    bio: String,
) : c_2(
    "EditProfileFragment",
    { EditProfileFragment.newInstance(profileUid, name, bio) }
)
