package com.bravebex.evry.components.usercoins

import com.arellomobile.mvp.MvpView

/**
 * Shows the user's coin count.
 */
interface UserCoinsView : MvpView {
    fun showCount(count: Int)
}
