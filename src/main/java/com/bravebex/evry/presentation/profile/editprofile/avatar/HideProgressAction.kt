/*
 * Puts the screen back in its idle state: calls showView on the save button and hideView on the
 * save progress bar.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import app.ui.binding.CropImageBinding

internal object HideProgressAction : (CropImageBinding) -> Unit {

    override fun invoke(binding: CropImageBinding) {
        with(binding) {
            saveButton.showView()
            saveProgressBar.hideView()
        }
    }
}
