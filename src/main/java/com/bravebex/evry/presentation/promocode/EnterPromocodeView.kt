/*
 * Screen contract the enter-promocode presenter uses to show progress and failures.
 */
package com.bravebex.evry.presentation.promocode

import com.bravebex.evry.presentation.base.MessageView

interface EnterPromocodeView : MessageView {
    fun showProgress()
    fun hideProgress()
    fun showError()
}
