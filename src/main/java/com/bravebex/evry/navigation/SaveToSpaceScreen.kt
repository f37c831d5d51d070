/*
 * Destination that hands a resource id and a web view key to the save-to-space fragment.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.spaces.savetospace.SaveToSpaceFragment

class SaveToSpaceScreen(resourceId: String, webViewKey: String) : FragmentScreen(
    "SaveToSpaceFragment",
    { SaveToSpaceFragment.newInstance(resourceId, webViewKey) }
)
