/*
 * Dialog screen with no arguments; as a class rather than an object, each construction yields a
 * separate screen instance.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.home.defaultbrowser.EnableDefaultBrowserDialogFragment

class EnableDefaultBrowserDialogScreen : FragmentScreen(
    key = "EnableDefaultBrowserDialogFragment",
    fragmentCreator = { EnableDefaultBrowserDialogFragment.createInstance() }
)
