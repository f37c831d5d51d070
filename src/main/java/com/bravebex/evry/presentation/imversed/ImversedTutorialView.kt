/*
 * Calls a presenter makes on the tutorial sheet: showing or hiding the description, and an icon
 * loaded from a URL.
 */
package com.bravebex.evry.presentation.imversed

import com.arellomobile.mvp.MvpView

/**
 * The Imversed tutorial sheet.
 */
interface ImversedTutorialView : MvpView {
    fun setDescriptionVisible(visible: Boolean)
    fun showImversedIcon(iconUrl: String)
}
