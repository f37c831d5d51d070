/*
 * Builds the popup of comment actions. Its content is always a CommentPopupLayout, created in
 * init. Each with…Listener stores a callback on that layout and returns the builder so calls can
 * be chained. Set the callbacks before the popup is shown, because the layout checks them only
 * when it is attached.
 */
package com.bravebex.evry.presentation.comments.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bravebex.flat.utils.PopupBuilder

class CommentPopupBuilder(context: Context) : PopupBuilder(context) {

    init {
        // Inflated now: build() measures it before the popup attaches it (empty, it measured 0 x 0).
        contentView = CommentPopupLayout(context).apply { initialize() }
        contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The cast holds because withContentView refuses to replace the layout that init assigned.
     */
    private fun getCommentLayout(): CommentPopupLayout = contentView as CommentPopupLayout

    /**
     * Always throws, so callers cannot swap the content and break the cast in getCommentLayout.
     */
    override fun withContentView(view: View): PopupBuilder {
        throw IllegalStateException("contentView should has default value for CommentPopup")
    }

    /**
     * Stored only; the layout runs it from onDetachedFromWindow, so it fires every time the popup
     * view leaves the window.
     */
    fun withDismissListener(listener: () -> Unit): CommentPopupBuilder {
        getCommentLayout().onDismissListener = listener
        return this
    }

    /**
     * If this is never called, the delete button is hidden when the popup attaches.
     */
    fun withDeleteClickListener(listener: () -> Unit): CommentPopupBuilder {
        getCommentLayout().onDeleteClickListener = listener
        return this
    }

    fun withEditClickListener(listener: () -> Unit): CommentPopupBuilder {
        getCommentLayout().onEditClickListener = listener
        return this
    }

    fun withCopyClickListener(listener: () -> Unit): CommentPopupBuilder {
        getCommentLayout().onCopyClickListener = listener
        return this
    }

    fun withReportClickListener(listener: () -> Unit): CommentPopupBuilder {
        getCommentLayout().onReportClickListener = listener
        return this
    }

    fun withShareClickListener(listener: () -> Unit): CommentPopupBuilder {
        getCommentLayout().onShareClickListener = listener
        return this
    }
}
