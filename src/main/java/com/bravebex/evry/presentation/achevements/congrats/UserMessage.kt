/*
 * Models messages shown to the user; its only variant holds a url to open, with icon and action
 * defaulting to zero.
 */
package com.bravebex.evry.presentation.achevements.congrats

import androidx.annotation.DrawableRes

sealed class UserMessage(private val iconRes: Int, private val action: Int) {
    data class OpenAppData(
        @DrawableRes val iconRes: Int = 0,
        val action: Int = 0,
        val url: String
    ) : UserMessage(iconRes, action)

    companion object {

    }
}
