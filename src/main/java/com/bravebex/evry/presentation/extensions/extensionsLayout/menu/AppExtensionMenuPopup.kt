/*
 * Wraps AppExtensionMenuLayout in a PopupBuilder. The init block installs a new menu layout as the
 * fixed content view. The setters forward listeners to that layout and return this for chaining.
 * Replacing the content through withContentView is refused, because menuLayout casts contentView
 * back to the menu layout.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout.menu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bravebex.flat.utils.PopupBuilder

class AppExtensionMenuPopup(context: Context) : PopupBuilder(context) {
    /**
     * The cast holds only while contentView stays the layout set in init, which is why
     * withContentView below throws.
     */
    private val menuLayout
        get() = contentView as AppExtensionMenuLayout

    init {
        contentView = AppExtensionMenuLayout(context)
        contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun withContentView(v: View): PopupBuilder {
        // error throws IllegalStateException, so the builder's content-view setter cannot be used
        // on this popup.
        error("contentView should has default value for menu popup")
    }

    fun setOnDeleteClickListener(listener: () -> Unit): AppExtensionMenuPopup {
        // Registering a handler also makes its button visible; a button that is never set up keeps
        // the layout's default visibility.
        menuLayout.setupDeleteButton(true, listener)
        return this
    }

    fun setDismissListener(listener: () -> Unit): AppExtensionMenuPopup {
        menuLayout.onDismissListener = listener
        return this
    }

    fun setOnOpenClickListener(listener: () -> Unit): AppExtensionMenuPopup {
        menuLayout.setupOpenButton(true, listener)
        return this
    }

}
