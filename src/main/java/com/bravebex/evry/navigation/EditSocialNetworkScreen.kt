/*
 * Screen for editing a social network entry, built from a title, a link and an icon URL.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork.EditSocialNetworkFragment

/**
 * All three parameters have defaults, so it can be built with no arguments; the lambda forwards
 * them in the order title, link, iconUrl.
 */
class EditSocialNetworkScreen(title: String = "", link: String = "", iconUrl: String = "") : FragmentScreen(
    "EditSocialNetworkFragment",
    { EditSocialNetworkFragment.newInstance(title, link, iconUrl) }
)
