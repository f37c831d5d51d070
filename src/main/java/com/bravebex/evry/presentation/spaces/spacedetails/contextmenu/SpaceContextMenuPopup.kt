package com.bravebex.evry.presentation.spaces.spacedetails.contextmenu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bravebex.flat.utils.PopupBuilder

class SpaceContextMenuPopup(
    context: Context
) : PopupBuilder(context) {
    /**
     * The popup sizes itself to the menu rather than filling the anchor. The menu is inflated at
     * once, so the setters reach its buttons and build() measures them before it is shown.
     */
    init {
        super.withContentView(SpaceContextMenuLayout(context).apply { initialize() })

        contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private val menuLayout: SpaceContextMenuLayout
        get() = contentView as SpaceContextMenuLayout

    /**
     * menuLayout casts contentView, so replacing it would break every setter; hence it always
     * throws.
     */
    override fun withContentView(v: View): PopupBuilder {
        throw IllegalStateException("contentView should has default value for CommentPopup")
    }

    /**
     * Each setter shows its button, replaces any earlier listener and returns this for chaining.
     */
    fun setOnDeleteClickListener(listener: () -> Unit): SpaceContextMenuPopup = apply {
        menuLayout.setupDeleteButton(true, listener)
    }

    fun setOnRenameClickListener(listener: () -> Unit): SpaceContextMenuPopup = apply {
        menuLayout.setRenameButton(true, listener)
    }

    fun setOnMoveClickListener(listener: () -> Unit): SpaceContextMenuPopup = apply {
        menuLayout.setupMoveButton(true, listener)
    }
}
