/*
 * View contract for enabling the default browser: prompt, success, close, or open settings.
 */
package com.bravebex.evry.presentation.home.defaultbrowser

import android.content.Intent
import com.bravebex.evry.presentation.base.MessageView

interface EnableDefaultBrowserView : MessageView {

  fun showDefaultBrowserPrompt()

  fun close()

  fun showSuccess()

  fun openBrowserSettings(intent: Intent)
}
