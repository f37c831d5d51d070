/*
 * Packs six browser menu flags into a dialog screen whose lambda rebuilds a
 * BrowserMenuDialogFragment from them on each call. All six are plain Booleans passed by position,
 * so two swapped flags still compile.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogFragment

/**
 * Only isResourceInSpace has a default, false; callers must pass the other five, which the lambda
 * captures as they are at construction.
 */
class BrowserMenuDialogScreen(
    isReadabilityMode: Boolean,
    isBackEnabled: Boolean,
    isForwardEnabled: Boolean,
    isSocialUrl: Boolean,
    isBookmarksVisible: Boolean,
    isResourceInSpace: Boolean = false,
) : DialogScreen(
    "BrowserMenuDialogFragment",
    {
        /**
         * it is the FragmentFactory handed to the lambda, passed on as the helper's last
         * parameter.
         */
        createBrowserMenuDialogFragment(
            isReadabilityMode,
            isBackEnabled,
            isForwardEnabled,
            isSocialUrl,
            isBookmarksVisible,
            isResourceInSpace,
            it
        )
    }
) {
    companion object {
        private fun createBrowserMenuDialogFragment(
            isReadabilityMode: Boolean,
            isBackEnabled: Boolean,
            isForwardEnabled: Boolean,
            isSocialUrl: Boolean,
            isBookmarksVisible: Boolean,
            isResourceInSpace: Boolean,
            factory: FragmentFactory
        ): Fragment {
            // Keep this order identical to the constructor's and to what createInstance expects.
            return BrowserMenuDialogFragment.createInstance(
                isReadabilityMode,
                isBackEnabled,
                isForwardEnabled,
                isSocialUrl,
                isBookmarksVisible,
                isResourceInSpace
            )
        }
    }
}
