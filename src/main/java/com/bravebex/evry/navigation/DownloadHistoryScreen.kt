/*
 * Single shared fragment screen for download history; it holds no arguments, and each lambda call
 * asks DownloadHistoryFragment.getInstance for the fragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryFragment

object DownloadHistoryScreen : FragmentScreen(
    "DownloadHistoryFragment",
    { factory -> DownloadHistoryScreen.createDownloadHistoryFragment(factory) }
) {
    private fun createDownloadHistoryFragment(factory: FragmentFactory): Fragment {
        return DownloadHistoryFragment.getInstance()
    }
}
