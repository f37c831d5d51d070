/*
 * Defines a navigation destination keyed "AvailableExtensionsListFragment" whose lambda builds the
 * extensions list fragment only when invoked.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.extensions.availableExtensionList.AvailableExtensionListFragment

object AvailableExtensionsListScreen :
    FragmentScreen("AvailableExtensionsListFragment", { AvailableExtensionListFragment.newInstance() })
