/*
 * Descriptor for this extension. Unlike the entries with an empty activityName, it names a
 * concrete activity class inside its package, and its package name also forms
 * FullRoidContentProvider's authority.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object FullRoidExtension: ExtensionInfo {
    override val id = "full_roid"
    override val packageName = "com.bravebex.extension.fullroid"
    override val titleRes = StringResourceIds.flat_full_roid_title
    override val descriptionRes = StringResourceIds.flat_full_roid_description
    override val activityName = "com.swordfish.lemuroid.app.appextension.StealthActivity"
    override val iconRes = DrawableResources.ic_roid
    override val sortOrder: Int = 0
    override val launchType = DialogResources.EmptyDialogResources.instance
}
