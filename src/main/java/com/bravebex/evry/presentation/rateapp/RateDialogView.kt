/*
 * View contract that lets RatePresenter ask the dialog to close.
 */
package com.bravebex.evry.presentation.rateapp

import com.bravebex.evry.presentation.base.MessageView

interface RateDialogView : MessageView {
    fun onDismiss()
}
