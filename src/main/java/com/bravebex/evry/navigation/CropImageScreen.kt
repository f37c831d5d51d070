/*
 * Opens the avatar crop step as a fragment screen, giving CropImageFragment a result code and the
 * path of the image to crop, both fixed when the screen is built.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.profile.editprofile.avatar.CropImageFragment

class CropImageScreen(
    resultCode: String,
    imagePath: String,
) : FragmentScreen(
    "CropImageFragment",
    { factory -> createCropImageFragment(resultCode, imagePath, factory) }
) {
    companion object {
        /**
         * resultCode comes before imagePath; both are Strings, so swapping them would still
         * compile.
         */
        private fun createCropImageFragment(
            resultCode: String,
            imagePath: String,
            factory: FragmentFactory
        ): Fragment {
            return CropImageFragment.newInstance(resultCode, imagePath)
        }
    }
}
