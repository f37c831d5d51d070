/*
 * Gives each command sent to an extension a string id and an ExtensionAction launch type.
 * ExtensionProvider uses the GetStatus and GetPermissionsRequired ids as ContentResolver.call
 * method names, and AppExtensionsCatalog.toCommand picks StartApp, Clean, Analyze or DoNothing.
 */
package com.bravebex.evry.appextensions

sealed class ExtensionCommand(
    val id: String,
    val launchType: ExtensionAction
) {
    object GetStatus : ExtensionCommand("get_status", ExtensionAction.ToggleAction)
    object GetPermissionsRequired : ExtensionCommand("get_permissions_required", ExtensionAction.ToggleAction)
    object StartApp : ExtensionCommand("start", ExtensionAction.CheckAction)
    object StopApp : ExtensionCommand("stop", ExtensionAction.ToggleAction)
    object Clean : ExtensionCommand("clean", ExtensionAction.LaunchAction)
    object Analyze : ExtensionCommand("analyze", ExtensionAction.LaunchAction)
    object OpenApp : ExtensionCommand("open", ExtensionAction.LaunchAction)
    object DoNothing : ExtensionCommand("do_nothing", ExtensionAction.ToggleAction)
}
