/*
 * Singleton dialog screen for the share bottom sheet; it carries no arguments, so each call of its
 * lambda goes to ShareBottomSheetFragment.createInstance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.share.ShareBottomSheetFragment

object ShareBottomSheetScreen : DialogScreen(
    "ShareBottomSheetFragment",
    { factory -> ShareBottomSheetScreen.createShareBottomSheetFragment(factory) }
) {
    private fun createShareBottomSheetFragment(factory: FragmentFactory): Fragment {
        return ShareBottomSheetFragment.createInstance()
    }
}
