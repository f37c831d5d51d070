/*
 * Descriptor for the launcher extension. LauncherExtensionResolver compares its package name with
 * the device's default home app and also builds its authority from that name.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object LauncherExtension: ExtensionInfo {
    override val id = "launcher"
    override val packageName = "com.bravebex.extension.launcher"
    override val titleRes = StringResourceIds.flat_launcher_switch_title
    override val descriptionRes = StringResourceIds.flat_extensions_launcher_description
    override val activityName = "ch.deletescape.lawnchair.appextension.StealthActivity"
    override val iconRes = DrawableResources.ic_launcher_extension
    override val sortOrder: Int = 0
    override val launchType = DialogResources.EmptyDialogResources.instance
}
