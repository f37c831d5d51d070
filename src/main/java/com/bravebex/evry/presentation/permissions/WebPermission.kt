/*
 * Pairs each WebView resource string with a display-name resource and the Android permissions
 * needed to grant it. Audio capture needs RECORD_AUDIO and video capture needs CAMERA.
 */
package com.bravebex.evry.presentation.permissions

import android.Manifest
import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

sealed class WebPermission(
    val webResource: String,
    @StringRes val name: Int,
    val permissions: Array<String>,
) {
    object AudioCapturePermission : WebPermission(
        webResource = "android.webkit.resource.AUDIO_CAPTURE",
        name = StringResourceIds.flat_website_permission_audio,
        permissions = arrayOf(Manifest.permission.RECORD_AUDIO),
    )

    object VideoCapturePermission : WebPermission(
        webResource = "android.webkit.resource.VIDEO_CAPTURE",
        name = StringResourceIds.flat_website_permission_camera,
        permissions = arrayOf(Manifest.permission.CAMERA),
    )
}
