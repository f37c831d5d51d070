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
            this.containerDelete.setViewVisible(isVisible)

            this.containerDelete.setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    fun setRenameButton(isVisible: Boolean, clickListener: () -> Unit) {
        // Unlike the other setters this uses the nullable binding, so it does nothing when no
        // binding is present.
        binding?.containerRename?.containerLayout?.apply {
            setViewVisible(isVisible)
            setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    fun setupMoveButton(isVisible: Boolean, clickListener: () -> Unit) {
        withBinding {
            this.containerMove.setViewVisible(isVisible)

            this.containerMove.setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    /**
     * attachToRoot is true, so the inflated views become children of this frame.
     */
    override fun getViewBinding(): SpacePopupBinding =
        SpacePopupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fires on every detach, which happens when the popup is dismissed, and runs before the view
     * is torn down.
     */
    override fun onDetachedFromWindow() {
        onDismissListener?.invoke()

        super.onDetachedFromWindow()
    }
}
