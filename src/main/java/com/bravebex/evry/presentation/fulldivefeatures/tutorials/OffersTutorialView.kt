/*
 * View contract, on top of MessageView, through which the presenter asks the fragment to open
 * usage-access settings.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials

import com.bravebex.evry.presentation.base.MessageView

interface OffersTutorialView : MessageView {

    fun openUsageAccessSettings()
}
