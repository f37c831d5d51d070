/*
 * View contract for the default-browser prompt: display a coin count and dismiss.
 */
package com.bravebex.evry.presentation.home.defaultbrowser

import com.bravebex.evry.presentation.base.MessageView

interface DefaultBrowserPromptView : MessageView {

  fun showCoinsCount(coinsCount: Int)

  fun onDismiss()
}
