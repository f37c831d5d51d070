/*
 * Descriptor for the Pro variant. It reuses FullRoidExtension's activity class name but has its
 * own package, id and resources, and its package name forms FullRoidProContentProvider's
 * authority.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object FullRoidProExtension : ExtensionInfo {
    override val id = "full_roid_pro"
    override val packageName = "com.bravebex.extension.fullroid.pro"
    override val titleRes = StringResourceIds.flat_full_roid_pro_title
    override val descriptionRes = StringResourceIds.flat_full_roid_pro_description
    override val activityName = "com.swordfish.lemuroid.app.appextension.StealthActivity"
    override val iconRes = DrawableResources.ic_fullroid_pro
    override val sortOrder: Int = 0
    override val launchType = DialogResources.EmptyDialogResources.instance
}
