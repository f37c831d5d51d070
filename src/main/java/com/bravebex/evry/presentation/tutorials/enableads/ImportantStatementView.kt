package com.bravebex.evry.presentation.tutorials.enableads

import com.arellomobile.mvp.MvpView

/**
 * The important statement dialog; the presenter closes it after a link is opened.
 */
interface ImportantStatementView : MvpView {
    fun onDismiss()
}
