package com.bravebex.evry.presentation.topinfluencer.tutorials.events

import com.arellomobile.mvp.MvpView

/**
 * The top influencer events tutorial.
 */
interface TopInfluencerEventsTutorialView : MvpView {
    fun onDismiss()
}
