/*
 * Declares the single call the widgets screen receives before it is left.
 */
package com.bravebex.evry.presentation.widgets

import com.bravebex.evry.presentation.base.MessageView

interface WidgetsView : MessageView {
    fun showContent()
}
