/*
 * Shows the result of a finished download: setFile writes the file name and wires the open and
 * close controls to callbacks supplied by the caller. The layout keeps no state of its own, and
 * each call replaces both click listeners, so only the callbacks from the latest call fire.
 */
package com.bravebex.evry.presentation.downloads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.DownloadFilesSuccessBinding
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.base.MessageView

class DownloadFilesSuccessLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<DownloadFilesSuccessBinding>(context, attrs),
    MessageView {

    override fun getViewBinding(): DownloadFilesSuccessBinding =
        DownloadFilesSuccessBinding.inflate(LayoutInflater.from(context), this, true)

    fun setFile(
        file: DownloadHistory,
        openFileCallback: (DownloadHistory) -> Unit,
        closeDownloadSuccessCallback: () -> Unit
    ) {
        withBinding {
            fileNameTextView.text = file.fileName

            // The listener captures the file from this call, so a tap passes that same
            // DownloadHistory back.
            openFileTextView.setOnClickListener {
                openFileCallback(file)
            }
            closeImageView.setOnClickListener {
                closeDownloadSuccessCallback()
            }
        }
    }
}
