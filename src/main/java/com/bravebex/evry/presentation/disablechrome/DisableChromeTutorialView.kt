package com.bravebex.evry.presentation.disablechrome

import com.arellomobile.mvp.MvpView

/**
 * The tutorial that leads to Chrome's settings.
 */
interface DisableChromeTutorialView : MvpView {
    fun openChromeSettings()
}
