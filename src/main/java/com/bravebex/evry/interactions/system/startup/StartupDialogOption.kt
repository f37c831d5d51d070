/*
 * Closed set of startup dialog choices. Three are data objects with no payload whose toString
 * returns their own name. RateUsDialogOption carries the title and disclaimer text to show.
 */
package com.bravebex.evry.interactions.system.startup

sealed class StartupDialogOption {
    data object EmptyDialogOption: StartupDialogOption() {
        override fun toString(): String {
            return "EmptyDialogOption"
        }
    }
    data class RateUsDialogOption(val title: String, val disclaimer: String) : StartupDialogOption()

    data object DefaultBrowserDialogOption : StartupDialogOption() {
        override fun toString(): String {
            return "DefaultBrowserDialogOption"
        }
    }
    data object ShareAppDialogOption: StartupDialogOption() {
        override fun toString(): String {
            return "ShareAppDialogOption"
        }
    }

}
