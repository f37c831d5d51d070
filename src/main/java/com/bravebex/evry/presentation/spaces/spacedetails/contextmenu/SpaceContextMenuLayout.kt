/*
 * Frame layout hosting the space popup's buttons, each shown or hidden and wired to a click action
 * by its own setter. The binding is inflated straight into this layout. Removal from the window
 * reports dismissal through onDismissListener before normal detach handling runs.
 */
package com.bravebex.evry.presentation.spaces.spacedetails.contextmenu

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.SpacePopupBinding
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

class SpaceContextMenuLayout(context: Context) :
    BaseMoxyFrameLayout<SpacePopupBinding>(context) {

    var onDismissListener: (() -> Unit)? = null

    fun setupDeleteButton(isVisible: Boolean, clickListener: () -> Unit) {
        withBinding {
            this.deleteCommentButton.setViewVisible(isVisible)

            this.deleteCommentButton.setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    fun setRenameButton(isVisible: Boolean, clickListener: () -> Unit) {
        // Unlike the other setters, this one reaches the button through the nullable binding, so
        // it does nothing if the binding has not been created yet.
        binding?.editCommentButton?.apply {
            setViewVisible(isVisible)
            setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    fun setupMoveButton(isVisible: Boolean, clickListener: () -> Unit) {
        withBinding {
            this.moveButton.setViewVisible(isVisible)

            this.moveButton.setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    override fun getViewBinding(): SpacePopupBinding =
        SpacePopupBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onDetachedFromWindow() {
        onDismissListener?.invoke()

        super.onDetachedFromWindow()
    }
}
