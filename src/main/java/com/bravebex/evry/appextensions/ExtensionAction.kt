/*
 * Fixed set of extension actions, each a singleton holding a private string identifier.
 */
package com.bravebex.evry.appextensions

sealed class ExtensionAction(private val actionId: String) {
    object LaunchAction : ExtensionAction("launch")
    object CheckAction : ExtensionAction("check")
    object ToggleAction : ExtensionAction("toggle")
}
