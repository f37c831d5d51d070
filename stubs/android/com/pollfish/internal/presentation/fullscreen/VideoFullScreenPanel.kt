// Stands in for the part of the Pollfish survey SDK that the first commit lacks: what a full-screen video panel offers.
package com.pollfish.internal.presentation.fullscreen

internal interface VideoFullScreenPanel {
    fun hideVideoFullScreenPanel()
    fun showVideoFullScreenPanel()
}
