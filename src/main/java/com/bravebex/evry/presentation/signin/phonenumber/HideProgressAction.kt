/*
 * Leaves the loading state by hiding the progress bar and showing the content layout. Unlike
 * ShowProgressAction, it does not touch the field's error.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import app.ui.binding.EnterPhoneBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

object HideProgressAction : (EnterPhoneBinding) -> Unit {
    override fun invoke(binding: EnterPhoneBinding) {
        binding.progressBarView.hideView()
        binding.contentLayout.showView()
    }
}
