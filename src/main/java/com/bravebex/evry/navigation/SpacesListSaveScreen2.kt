/*
 * Screen keyed "SpacesListSaveFragment" whose factory builds that fragment for the given resource
 * id and web view key.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.spaces.spaceslistsave.SpacesListSaveFragment
import app.screens.FragmentScreen

class SpacesListSaveScreen2(resourceId: String, webViewKey: String) : FragmentScreen("SpacesListSaveFragment", {
    SpacesListSaveFragment.newInstance(resourceId, webViewKey)
})
