package com.bravebex.evry.presentation.comments.authoragreement

import com.arellomobile.mvp.MvpView

/**
 * The author agreement sheet as its presenter sees it.
 */
interface CharityBarView : MvpView {
    fun onDismiss()
}
