/*
 * Presenter for the start-VPN sheet; its one action makes the view open the store page for
 * AdShieldExtension.packageName.
 */
package com.bravebex.evry.presentation.prosubscription.startvpn

import com.bravebex.evry.appextensions.AdShieldExtension
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class StartVpnPresenter(
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<StartVpnView>(errorHandler) {

    fun openAppPage() {
        viewState.openPackage(AdShieldExtension.packageName)
    }
}
