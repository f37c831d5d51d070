/*
 * Contract through which the presenter asks the sheet to dismiss itself.
 */
package com.bravebex.evry.presentation.prosubscription.successsubscribe

import com.bravebex.evry.presentation.base.MessageView

interface SuccessSubscribeView : MessageView {

    fun onDismiss()
}
