/*
 * A frame layout that holds the buttons for comment actions and is driven entirely by its nullable
 * callback fields. Each time the view is attached to a window, every button whose callback is null
 * is hidden, and every other button is wired to its callback. The dismiss callback runs when the
 * view detaches. Callers such as the popup builder must fill the fields before attachment for the
 * visibility to match.
 */
package com.bravebex.evry.presentation.comments.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.CommentPopupBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

/**
 * Built only from code with a Context, so the XML constructors that lint expects are not provided.
 */
@SuppressLint("ViewConstructor")
class CommentPopupLayout(context: Context) : BaseMoxyFrameLayout<CommentPopupBinding>(context) {

    /**
     * Null means "no action": the matching button is hidden on the next attach.
     */
    var onDismissListener: (() -> Unit)? = null
    var onDeleteClickListener: (() -> Unit)? = null
    var onEditClickListener: (() -> Unit)? = null
    var onCopyClickListener: (() -> Unit)? = null
    var onReportClickListener: (() -> Unit)? = null
    var onShareClickListener: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, so changing a callback between showings updates the buttons the
        // next time the popup is shown.
        withBinding {
            if (onDeleteClickListener == null) {
                deleteCommentButton.hideView()
            } else {
                // The click lambda reads the field at tap time, so a callback replaced after
                // attach still takes effect without wiring it again.
                deleteCommentButton.setOnClickListener {
                    onDeleteClickListener?.invoke()
                }
                // Showing it again undoes a hide left over from an earlier attach when there was
                // no listener.
                deleteCommentButton.showView()
            }
            if (onEditClickListener == null) {
                editCommentButton.hideView()
            } else {
                editCommentButton.setOnClickListener {
                    onEditClickListener?.invoke()
                }
                editCommentButton.showView()
            }
            // Copy, report and share follow the same null check but have no showView call in their
            // branches.
            if (onCopyClickListener == null) {
                copyCommentButton.hideView()
            } else {
                copyCommentButton.setOnClickListener {
                    onCopyClickListener?.invoke()
                }
            }
            if (onReportClickListener == null) {
                reportCommentButton.hideView()
            } else {
                reportCommentButton.setOnClickListener {
                    onReportClickListener?.invoke()
                }
            }
            if (onShareClickListener == null) {
                shareCommentButton.hideView()
            } else {
                shareCommentButton.setOnClickListener {
                    onShareClickListener?.invoke()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Called before super, once per detach, so a popup that is shown and dismissed twice
        // reports two dismissals.
        onDismissListener?.invoke()

        super.onDetachedFromWindow()
    }

    /**
     * attachToParent is true, so the inflated views become children of this FrameLayout directly.
     */
    override fun getViewBinding(): CommentPopupBinding =
        CommentPopupBinding.inflate(LayoutInflater.from(context), this, true)

    companion object
}
