/*
 * Lists the calls the share-app presenter makes on its sheet, covering load and error states,
 * share progress, the share text, the invite reward and dismissal.
 */
package com.bravebex.evry.presentation.shareapp

import com.bravebex.evry.presentation.base.MessageView

interface ShareAppView : MessageView {

    fun showInitialState()

    fun showLoaded()

    fun showErrorState()

    fun setContentVisible(isVisible: Boolean)

    fun showLoading()

    fun hideProgress()

    fun showSharingProgress()

    fun shareText(shareText: String)

    fun onDismiss()

    fun showHtml(html: String)

    fun showInviteReward(reward: Int, isBraveBexMoneyEnabled: Boolean)

}
