/*
 * Switches the phone screen into loading by clearing the field's error, hiding the content and
 * showing the progress bar.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import app.ui.binding.EnterPhoneBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

object ShowProgressAction : (EnterPhoneBinding) -> Unit {
    override fun invoke(binding: EnterPhoneBinding) {
        with(binding) {
            // Clearing the error means no stale message is visible when HideProgressAction shows
            // the content again.
            phoneNumberEditText.error = null
            contentLayout.hideView()
            progressBarView.showView()
        }
    }
}
