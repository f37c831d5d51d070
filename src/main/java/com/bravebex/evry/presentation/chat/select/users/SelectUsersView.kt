package com.bravebex.evry.presentation.chat.select.users

import com.arellomobile.mvp.MvpView

/**
 * The user picker of the share flow, which shows progress while the share is sent.
 */
interface SelectUsersView : MvpView {
    fun showProgress()
    fun hideProgress()
}
