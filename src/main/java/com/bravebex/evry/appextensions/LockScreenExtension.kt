/*
 * Descriptor for the lock screen extension that names a launchable activity inside its package.
 * Its package name also forms LockScreenContentProvider's authority, so the two change together.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object LockScreenExtension : ExtensionInfo {
    override val id = "lockscreen"
    override val packageName = "com.bravebex.extension.lockscreen"
    override val titleRes = StringResourceIds.flat_lockscreen_switch_title
    override val descriptionRes = StringResourceIds.flat_extensions_lock_screen_description
    override val activityName = "com.bravebex.appextension.StealthActivity"
    override val iconRes = DrawableResources.ic_lockscreen
    override val sortOrder: Int = 0
    override val launchType = DialogResources.EmptyDialogResources.instance
}
