/*
 * Switches the social networks list screen to its error state by hiding the list and progress bar
 * and showing the bad-connection view.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist

import app.ui.binding.SocialNetworksListBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

internal object ShowErrorState : (SocialNetworksListBinding) -> Unit {
    override fun invoke(binding: SocialNetworksListBinding) = with(binding) {
        recyclerView.hideView()
        badConnectionView.root.showView()
        progressBar.hideView()
    }
}
