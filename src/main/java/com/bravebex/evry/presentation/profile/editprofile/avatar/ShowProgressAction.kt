/*
 * Puts the screen in its saving state: calls hideView on the save button and showView on the save
 * progress bar.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import app.ui.binding.CropImageBinding

internal object ShowProgressAction : (CropImageBinding) -> Unit {

    override fun invoke(binding: CropImageBinding) {
        with(binding) {
            saveButton.hideView()
            saveProgressBar.showView()
        }
    }
}
