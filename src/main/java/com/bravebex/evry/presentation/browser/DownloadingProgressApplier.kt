/*
 * Shows the download progress bar with the given progress and a message chosen by the file count,
 * then lays out the downloads container again.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.showView

internal class DownloadingProgressApplier(
    private val filesCount: Int,
    private val fragment: BrowserFragment,
    private val progress: Int
): ((FragmentBrowserBinding) -> Unit) {

    override fun invoke(binding: FragmentBrowserBinding) {
        binding.downloadFilesProgressBar.showView()
        // A count above one uses the plural string with the count filled in, so 3 passes "3". A
        // count of one, zero or a negative count uses the single-file string.
        val message = if (filesCount > 1) {
            // The fragment must be attached, because context!! throws when it is not.
            fragment.context!!.getString(
                StringResourceIds.flat_browser_download_files,
                filesCount.toString()
            )
        } else {
            fragment.context!!.getString(
                StringResourceIds.flat_browser_download_file
            )
        }
        binding.downloadFilesProgressBar.setProgress(progress, message)
        binding.downloadFilesContainer.requestLayout()
    }
}
