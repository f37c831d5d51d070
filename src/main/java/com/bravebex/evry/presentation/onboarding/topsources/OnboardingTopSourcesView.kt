/*
 * Contract for the screen: a list of source items with the overall total, plus a loading
 * indicator.
 */
package com.bravebex.evry.presentation.onboarding.topsources

import com.bravebex.evry.presentation.base.MessageView
import source.state.SourceItem

interface OnboardingTopSourcesView : MessageView {
    fun showSourceItems(
        items: List<SourceItem>,
        total: Int,
    )

    fun showLoading()
}
