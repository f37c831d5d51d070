package com.bravebex.evry.presentation.epicredeem

import com.arellomobile.mvp.MvpView

/**
 * The list of epic meanings the user can redeem coins for.
 */
interface EpicMeaningsView : MvpView {
    fun showEpicMeanings(epicMeanings: List<ChatUserItem>)
}
