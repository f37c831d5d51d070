/*
 * Screen contract for the dive share tutorial: the success-and-share step, a reward text built
 * from a string resource and an amount, and dismissal.
 */
package com.bravebex.evry.presentation.dives.tutorials

import com.arellomobile.mvp.MvpView
import androidx.annotation.StringRes

/**
 * The dive share tutorial.
 */
interface DiveShareTutorialView : MvpView {
    fun showSuccessAndShare()
    fun showRewardDescription(@StringRes descriptionRes: Int, reward: Int)
    fun onDismiss()
}
