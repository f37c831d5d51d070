/*
 * Gathers both WebPermission objects, audio first, into one list.
 */
package com.bravebex.evry.presentation.permissions

object WebPermissionRegistry {

    val permissions = listOf(
        WebPermission.AudioCapturePermission,
        WebPermission.VideoCapturePermission,
    )
}
