package com.bravebex.evry.presentation.dives.tutorials.divewritetutorial

import com.arellomobile.mvp.MvpView

/**
 * The write-review tutorial, shown one step at a time.
 */
interface WriteReviewTutorialView : MvpView {
    fun showStep(step: Int)
    fun onDismiss()
}
