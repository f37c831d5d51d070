/*
 * A frame layout that inflates the blocked-popup info layout into itself and exposes that layout's
 * allow button and close button so callers can attach their own handlers.
 */
package com.bravebex.evry.presentation.home.feed.website

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.BlockedPopupInfoBinding
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.base.MessageView

class WebsiteCardView(
    context: Context,
) : BaseMoxyFrameLayout<BlockedPopupInfoBinding>(context), MessageView {

    override fun getViewBinding(): BlockedPopupInfoBinding {
        // Passing this view with attach set to true adds the inflated layout as this view's child.
        return BlockedPopupInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Both accessors return null whenever the binding is null.
     */
    val allowPopupButton: TextView?
        get() = binding?.allowPopupButton

    val closeButton: ImageView?
        get() = binding?.closeButton
}
