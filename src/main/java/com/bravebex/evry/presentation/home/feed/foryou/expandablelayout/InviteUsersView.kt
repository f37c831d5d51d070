package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

import com.arellomobile.mvp.MvpView

/**
 * The additional panel of the simple home: the Imversed link and the extension and VPN widgets.
 */
interface InviteUsersView : MvpView {
    fun showJoinImversedIcon(iconUrl: String)
    fun setJoinImversedLayoutVisibility(visible: Boolean)
    fun setWidgetsVisibility(showExtensionWidget: Boolean, showVpnLayout: Boolean)
}
