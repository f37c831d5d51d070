/*
 * Applies the share button's visibility and click action to a popup binding when invoked. Set both
 * fields before invoking, because later changes do not reach a button that is already bound.
 */
package com.bravebex.evry.presentation.spaces.spacedetails.contextmenu

import app.ui.binding.SpacePopupBinding
import com.bravebex.evry.extensions.setViewVisible

internal class ShareButtonBinder : (SpacePopupBinding) -> Unit {

    var isVisible: Boolean = false
    var clickListener: (() -> Unit)? = null

    override fun invoke(binding: SpacePopupBinding) {
        with(binding) {
            this.shareButton.setViewVisible(isVisible)

            // The listener is captured at bind time
            val listener = clickListener
            this.shareButton.setOnClickListener {
                listener!!.invoke()
            }
        }
    }
}
