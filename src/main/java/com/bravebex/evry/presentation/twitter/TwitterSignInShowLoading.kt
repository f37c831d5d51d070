/*
 * Puts the sign-in screen into its loading state by hiding the web view and showing the progress
 * layout, the reverse of the swap done in openAuthorizationPage.
 */
package com.bravebex.evry.presentation.twitter

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import app.ui.binding.TwitterSignInBinding

internal object TwitterSignInShowLoading : (TwitterSignInBinding) -> Unit {

    override fun invoke(binding: TwitterSignInBinding) {
        binding.webView.hideView()
        binding.progressBarLayout.showView()
    }
}
