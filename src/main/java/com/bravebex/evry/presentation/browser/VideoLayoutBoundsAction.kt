/*
 * Schedules two delayed fits of a video frame layout through the fragment. The first fit runs one
 * second after invoke with last argument 1, and the second runs another second later with 0.
 */
package com.bravebex.evry.presentation.browser

import android.widget.FrameLayout

class VideoLayoutBoundsAction(private val layout: FrameLayout, private val fragment: BrowserFragment) : () -> Unit {
    override fun invoke() {
        postShowVideoLayout()
    }

    private fun postShowVideoLayout() {
        layout.postDelayed({ showVideoLayout(fragment, layout) }, 1000)
    }
}

// Fits the video layout once, then fits it again a second later.
private fun showVideoLayout(fragment: BrowserFragment, videoLayout: FrameLayout) {
    fragment.tryFitVideoLayout(videoLayout, false, 1)
    // This is queued from the first run, so the second fit lands about two seconds after invoke.
    videoLayout.postDelayed({ resetVideoLayout(fragment, videoLayout) }, 1000)
}

private fun resetVideoLayout(fragment: BrowserFragment, videoLayout: FrameLayout) {
    fragment.tryFitVideoLayout(videoLayout, false, 0)
}
