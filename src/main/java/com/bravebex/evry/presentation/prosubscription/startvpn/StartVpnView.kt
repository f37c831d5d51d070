/*
 * Contract through which the presenter asks the screen to open a package's store page.
 */
package com.bravebex.evry.presentation.prosubscription.startvpn

import com.bravebex.evry.presentation.base.MessageView

interface StartVpnView : MessageView {

    fun openPackage(packageName: String)
}
