/*
 * Describes one extension app by its ids, package and activity names, Android string and drawable
 * resource ids, dialog resources and sort order.
 */
package com.bravebex.evry.appextensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface ExtensionInfo {
    val id: String
    val packageName: String
    val activityName: String
    @get:StringRes val titleRes: Int
    @get:StringRes val descriptionRes: Int
    @get:DrawableRes val iconRes: Int
    val launchType: DialogResources
    val sortOrder: Int
}
