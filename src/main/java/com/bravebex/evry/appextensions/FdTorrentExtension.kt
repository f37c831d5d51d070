/*
 * Static descriptor for one extension package, with sort order zero and the shared empty dialog
 * resources.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

object FdTorrentExtension: ExtensionInfo {
    override val id = "fdtorrent"
    override val packageName = "com.full.torrent.no.ads.encrypted"
    override val titleRes = StringResourceIds.flat_fd_torrent_title
    override val descriptionRes = StringResourceIds.flat_fd_torrent_title
    /**
     * Left empty, so this descriptor names no activity to start.
     */
    override val activityName = ""
    override val iconRes = DrawableResources.ic_fd_torrent
    override val sortOrder: Int = 0
    override val launchType = DialogResources.EmptyDialogResources.instance
}
