package com.bravebex.evry.appextensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

/**
 * Describes the email extension with a fixed id, package name and resource ids.
 * AppExtensionsCatalog maps its package to RunnableWithDefaultTypeAppExtension.
 */
object FullEmailExtension : ExtensionInfo {
    override val id get() = "full_email"
    override val packageName get() = "com.bravebex.extension.fullemail"
    /**
     * Unlike the Fd descriptors, activityName is not empty, and it names a class outside the
     * extension's own package name.
     */
    override val activityName get() = "com.bugsnag.android.appextension.StealthActivity"
    @get:StringRes override val titleRes get() = StringResourceIds.flat_full_email_title
    @get:StringRes override val descriptionRes get() = StringResourceIds.flat_full_email_description
    @get:DrawableRes override val iconRes get() = DrawableResources.ic_full_email
    override val launchType get() = DialogResources.EmptyDialogResources.instance
    override val sortOrder get() = 0
}
