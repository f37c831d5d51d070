/*
 * Shows download progress in an inflated binding: callers push a bar value and title through
 * setProgress, and can reach the close button to attach their own handling.
 */
package com.bravebex.evry.presentation.downloads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import app.ui.binding.DownloadFilesProgressBinding
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.base.MessageView

class DownloadFilesProgressLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<DownloadFilesProgressBinding>(context, attrs),
    MessageView {

    /**
     * Read through the nullable binding, so callers get null whenever no binding is present.
     */
    val closeButton: ImageView?
        get() = binding?.closeButton

    /**
     * Passing this with attachToParent true adds the inflated root as a child of this layout.
     */
    override fun getViewBinding(): DownloadFilesProgressBinding =
        DownloadFilesProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProgress(
        progressValue: Int,
        title: String
    ) {
        withBinding {
            downloadProgressBar.progress = progressValue
            titleTextView.text = title
        }
    }
}
