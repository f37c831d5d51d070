/*
 * Static descriptor for one extension, identified by its package name and shown through string and
 * drawable resources.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object Fd4kTvExtension : ExtensionInfo {
    override val id = "fd4ktv"
    override val packageName = "com.full.k.tv.top.secure.channels"
    override val titleRes = StringResourceIds.flat_fd_4k_tv_title
    override val descriptionRes = StringResourceIds.flat_fd_4k_tv_description
    /**
     * Left empty, so this descriptor names no activity class to start.
     */
    override val activityName = ""
    override val iconRes = DrawableResources.ic_fd_4k_tv
    override val sortOrder: Int = 0
    override val launchType = DialogResources.EmptyDialogResources.instance
}
