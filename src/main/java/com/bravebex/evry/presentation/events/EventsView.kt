/*
 * View contract that adds show and hide loading calls to MessageView.
 */
package com.bravebex.evry.presentation.events

import com.bravebex.evry.presentation.base.MessageView

interface EventsView : MessageView {
    fun showLoading()
    fun hideLoading()
}
