/*
 * The commands SharePresenter sends to the sheet: expand it or dismiss it.
 */
package com.bravebex.evry.presentation.share

import com.bravebex.evry.presentation.base.MessageView

interface ShareView : MessageView {
    fun expandSheet()
    fun onDismiss()
}
