/*
 * Builds the content of an extension's popup menu from an inflated layout with an open button and
 * a delete button. The caller sets each button's visibility and click handler. The optional
 * onDismissListener is called whenever the view leaves the window.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout.menu

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.AppExtensionPopupBinding
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

class AppExtensionMenuLayout(context: Context) :
    BaseMoxyFrameLayout<AppExtensionPopupBinding>(context) {

    var onDismissListener: (() -> Unit)? = null

    override fun getViewBinding(): AppExtensionPopupBinding {
        // Passing true for attachToParent inflates the popup layout straight into this
        // FrameLayout, so nothing else has to add it.
        return AppExtensionPopupBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupOpenButton(isVisible: Boolean, onOpenClickListener: () -> Unit) =
        withBinding {
            openButton.setViewVisible(isVisible)
            openButton.setOnClickListener { onOpenClickListener() }
        }

    fun setupDeleteButton(isVisible: Boolean, onDeleteClickListener: () -> Unit) =
        withBinding {
            deleteButton.setViewVisible(isVisible)
            deleteButton.setOnClickListener { onDeleteClickListener() }
        }

    /**
     * The listener runs before super on every detach, not only on a user dismissal, so it must
     * tolerate being the last call on this view.
     */
    override fun onDetachedFromWindow() {
        onDismissListener?.invoke()
        super.onDetachedFromWindow()
    }
}
