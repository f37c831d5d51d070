/*
 * Callback carrying a single flag for fullscreen state changes.
 */
package com.bravebex.evry.components.base

interface FullscreenListener {
    fun onFullscreenChanged(isFullscreen: Boolean)
}
