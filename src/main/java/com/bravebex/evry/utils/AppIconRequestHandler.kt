/*
 * Serves Picasso requests whose URI scheme is pname by fetching the named package's icon from
 * PackageManager and returning it as a bitmap marked as loaded from disk.
 */
package com.bravebex.evry.utils

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.graphics.drawable.toBitmap
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

class AppIconRequestHandler(
    private val pm: PackageManager,
    private val defaultAppIcon: Bitmap
) : RequestHandler() {
    companion object {
        private const val SCHEME_PNAME = "pname"
    }

    private fun loadAppIcon(packageName: String)
            = pm
        .getApplicationIcon(packageName)
        .runCatching {
            toBitmap()
        }
        .getOrDefault(defaultAppIcon)

    override fun canHandleRequest(data: Request?): Boolean =
        data?.uri != null && TextUtils.equals(data.uri.scheme, SCHEME_PNAME)

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        return try {
            // For pname:com.example.app the package name is com.example.app; an unknown package
            // throws outside runCatching, so load returns null rather than the default icon.
            val icon = request.uri.toString()
                .split(":")[1]
                .let(::loadAppIcon)

            RequestHandler.Result(icon, Picasso.LoadedFrom.DISK)
        } catch (e: Exception) {
            null
        }
    }
}
