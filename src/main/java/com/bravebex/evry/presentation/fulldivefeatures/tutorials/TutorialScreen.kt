/*
 * Closed set of tutorial screens, each identified by the string id that travels in the fragment
 * arguments.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials

sealed class TutorialScreen(val id: String) {

    data object Welcome : TutorialScreen("welcome")
    data object AdBlock : TutorialScreen("adblock")
    data object Widget : TutorialScreen("widget")
    data object GetSocial : TutorialScreen("get_social")
    data object Launcher : TutorialScreen("launcher")

    companion object {

        /**
         * Compares the string with each object's id and falls back to Welcome instead of failing.
         * For example, "adblock" gives AdBlock and "ads" gives Welcome.
         */
        fun fromId(screenId: String): TutorialScreen {
            return when (screenId) {
                Welcome.id -> Welcome
                AdBlock.id -> AdBlock
                Widget.id -> Widget
                GetSocial.id -> GetSocial
                Launcher.id -> Launcher
                else -> Welcome
            }
        }
    }
}
