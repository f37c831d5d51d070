/*
 * Dialog destination for the money browser bottom sheet. It is a single object whose creator
 * delegates to createFragment, which returns a new MoneyBrowserBottomSheetFragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.moneybrowser.MoneyBrowserBottomSheetFragment

object MoneyBrowserBottomSheetDestination : DialogScreen(
    tag = "MoneyBrowserBottomSheetFragment",
    fragmentCreator = { MoneyBrowserBottomSheetDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return MoneyBrowserBottomSheetFragment.newInstance()
    }
}
