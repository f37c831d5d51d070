/*
 * Singleton descriptor for one extension package. It pairs its id with string and drawable
 * resources, sort order zero and the shared empty dialog resources.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object FdRecorderExtension: ExtensionInfo {
    override val id = "fdrecorder"
    override val packageName = "com.full.recorder.top.secured.encrypted"
    override val titleRes = StringResourceIds.flat_fd_recorder_title
    override val descriptionRes = StringResourceIds.flat_fd_recorder_description
    /**
     * Empty: no activity class is named for this extension.
     */
    override val activityName = ""
    override val iconRes = DrawableResources.ic_fd_recorder
    override val sortOrder: Int = 0
    override val launchType = DialogResources.EmptyDialogResources.instance
}
