/*
 * Argument-free singleton that shows the share-the-app bottom sheet as a dialog screen, built by
 * ShareAppBottomSheetFragment.create whenever the lambda runs.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.shareapp.ShareAppBottomSheetFragment

object ShareAppBottomSheetScreen : DialogScreen(
    "ShareAppBottomSheetFragment",
    { factory -> ShareAppBottomSheetScreen.createShareAppBottomSheetFragment(factory) }
) {
    private fun createShareAppBottomSheetFragment(factory: FragmentFactory): Fragment {
        return ShareAppBottomSheetFragment.create()
    }
}
