/*
 * View contract that lets the presenter dismiss the congratulation dialog.
 */
package com.bravebex.evry.presentation.achevements.congrats

import com.bravebex.evry.presentation.base.MessageView

interface AchievementCongratsView : MessageView {
    fun onDismiss()
}
