/*
 * Content view of the download history popup, inflating its binding into itself and letting
 * callers toggle and wire the delete and share buttons. Each setup call replaces the button's
 * earlier click listener.
 */
package com.bravebex.evry.presentation.downloadhistory.contextmenu

import android.content.Context
import android.view.LayoutInflater
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.DialogDownloadHistoryPopupBinding

class DownloadHistoryMenuLayout(context: Context) :
        BaseMoxyFrameLayout<DialogDownloadHistoryPopupBinding>(context) {

    var onDismissListener: (() -> Unit)? = null

    override fun getViewBinding() =
            DialogDownloadHistoryPopupBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupDeleteButton(isVisible: Boolean, onDeleteClickListener: () -> Unit) = withBinding {
        setViewVisible(deleteCommentButton, isVisible)
        deleteCommentButton.setOnClickListener {
            onDeleteClickListener.invoke()
        }
    }

    fun setupShareButton(isVisible: Boolean, onShareClickListener: () -> Unit) = withBinding {
        setViewVisible(shareCommentButton, isVisible)
        shareCommentButton.setOnClickListener {
            onShareClickListener.invoke()
        }
    }

    /**
     * Fires the dismiss callback whenever the layout leaves its window, however the popup closes,
     * before the base class detaches.
     */
    override fun onDetachedFromWindow() {
        onDismissListener?.invoke()
        super.onDetachedFromWindow()
    }
}
