package com.bravebex.evry.presentation.home.feed.view.imversedvr

import com.arellomobile.mvp.MvpView

/**
 * The Imversed VR item in the feed.
 */
interface ImversedVrView : MvpView {
    fun showImversedIcon(iconUrl: String)
}
