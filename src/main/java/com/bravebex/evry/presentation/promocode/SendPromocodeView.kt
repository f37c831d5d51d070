/*
 * Callbacks the send-promocode presenter uses to switch the screen between loading, loaded and
 * reload states, and to start sharing.
 */
package com.bravebex.evry.presentation.promocode

import com.bravebex.evry.presentation.base.MessageView

interface SendPromocodeView : MessageView {
    fun showProgress()
    fun disableButton()
    fun enableButton()
    fun showPromocode(promocode: String, message: String)

    fun sharePromocode(shareText: String, taskId: String)

    fun showReloadState()
}
