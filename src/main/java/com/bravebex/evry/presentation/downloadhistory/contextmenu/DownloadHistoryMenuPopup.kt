/*
 * Builds the download history context popup around a fixed DownloadHistoryMenuLayout created at
 * construction with wrap-content size. The chainable with-methods each show a button or set the
 * dismiss callback on that layout and return the popup.
 */
package com.bravebex.evry.presentation.downloadhistory.contextmenu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.bravebex.flat.utils.PopupBuilder

class DownloadHistoryMenuPopup(context: Context) : PopupBuilder(context) {
    private val menuLayout: DownloadHistoryMenuLayout
        get() {
            return contentView as DownloadHistoryMenuLayout
        }

    /**
     * Replacing the content view throws, which keeps the cast in menuLayout valid for every
     * builder call.
     */
    override fun withContentView(v: View) = error("contentView should has default value for CommentPopup")

    fun withOnDeleteListener(listener: () -> Unit): DownloadHistoryMenuPopup {
        menuLayout.setupDeleteButton(true, listener)
        return this
    }

    fun withOnShareListener(listener: () -> Unit): DownloadHistoryMenuPopup {
        menuLayout.setupShareButton(true, listener)
        return this
    }

    fun withOnDismissListener(listener: () -> Unit): DownloadHistoryMenuPopup {
        menuLayout.onDismissListener = listener
        return this
    }

    init {
        contentView = DownloadHistoryMenuLayout(context).apply { initialize() }
        contentView.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }
}
