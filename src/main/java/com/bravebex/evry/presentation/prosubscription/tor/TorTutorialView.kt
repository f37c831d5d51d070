/*
 * Implemented by the fragment so the presenter can set the icon state, close the sheet or open a
 * store page.
 */
package com.bravebex.evry.presentation.prosubscription.tor

import com.bravebex.evry.appextensions.ExtensionStatus
import com.bravebex.evry.presentation.base.MessageView

interface TorTutorialView : MessageView {
    fun setAdshieldState(isVisible: Boolean, state: ExtensionStatus)
    fun dismiss()
    fun openApp(packageName: String)
}
