package com.bravebex.evry.appextensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

/**
 * Describes the notes extension with a fixed id, package name and resource ids.
 * AppExtensionsCatalog maps its package to RunnableWithDefaultTypeAppExtension.
 */
object FdNotesExtension : ExtensionInfo {
    override val id get() = "fdnotes"
    override val packageName get() = "com.full.notes.top.secure.encrypted"
    override val activityName get() = ""
    @get:StringRes override val titleRes get() = StringResourceIds.flat_fd_notes_title
    /**
     * Reuses titleRes, so the title and the description resolve to the same string id.
     */
    @get:StringRes override val descriptionRes get() = titleRes
    @get:DrawableRes override val iconRes get() = DrawableResources.ic_fd_notes_extension
    override val launchType get() = DialogResources.EmptyDialogResources.instance
    override val sortOrder get() = 0
}
