/*
 * Describes the file manager extension with a fixed id, package name and resource ids, each
 * returned by a getter. AppExtensionsCatalog maps its package to
 * RunnableWithDefaultTypeAppExtension.
 */
package com.bravebex.evry.appextensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object FdFileManagerExtension : ExtensionInfo {
    override val id get() = "fdfilemanager"
    override val packageName get() = "com.full.file.manager.top.secure.apk.installer"
    override val activityName get() = ""
    @get:StringRes override val titleRes get() = StringResourceIds.flat_fd_filemanager_title
    @get:StringRes override val descriptionRes get() = StringResourceIds.flat_fd_filemanager_description
    @get:DrawableRes override val iconRes get() = DrawableResources.ic_fd_file_manager
    /**
     * Uses empty dialog resources and sortOrder 0, the same as the other Fd descriptors.
     */
    override val launchType get() = DialogResources.EmptyDialogResources.instance
    override val sortOrder get() = 0
}
