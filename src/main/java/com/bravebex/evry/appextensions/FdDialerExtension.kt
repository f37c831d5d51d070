/*
 * Describes the dialer extension with a fixed id, package name and resource ids. Each property is
 * a getter that returns a constant. AppExtensionsCatalog wraps it as
 * RunnableWithDefaultTypeAppExtension.
 */
package com.bravebex.evry.appextensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object FdDialerExtension : ExtensionInfo {
    override val id get() = "fddialer"
    override val packageName get() = "com.full.dialer.top.secure.encrypted"
    /**
     * activityName is empty, as it is for the other Fd descriptors here.
     */
    override val activityName get() = ""
    @get:StringRes override val titleRes get() = StringResourceIds.flat_fd_dialer_title
    @get:StringRes override val descriptionRes get() = StringResourceIds.flat_fd_dialer_description
    @get:DrawableRes override val iconRes get() = DrawableResources.ic_fd_dialer
    override val launchType get() = DialogResources.EmptyDialogResources.instance
    override val sortOrder get() = 0
}
