package com.bravebex.evry.appextensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

/**
 * Describes the QR scanner extension with a fixed id, package name and resource ids, each returned
 * by a getter. AppExtensionsCatalog maps it to RunnableWithDefaultTypeAppExtension.
 */
object FdQrScannerExtension : ExtensionInfo {
    override val id get() = "fdqrscanner"
    override val packageName get() = "com.full.qr.scanner.top.secure.no"
    override val activityName get() = ""
    @get:StringRes override val titleRes get() = StringResourceIds.flat_fd_qr_scanner_title
    @get:StringRes override val descriptionRes get() = StringResourceIds.flat_fd_qr_scanner_description
    @get:DrawableRes override val iconRes get() = DrawableResources.ic_fd_scanner
    override val launchType get() = DialogResources.EmptyDialogResources.instance
    /**
     * sortOrder 0 ties with the other Fd descriptors, so it cannot order them among themselves.
     */
    override val sortOrder get() = 0
}
