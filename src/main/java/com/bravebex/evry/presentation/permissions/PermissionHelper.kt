/*
 * Answers permission questions for arrays of permissions. One permission counts as granted when
 * checkSelfPermission returns PERMISSION_GRANTED, and the array helpers combine that check with
 * any or all.
 */
package com.bravebex.evry.presentation.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {

    /**
     * Returns true as soon as one entry is granted; an empty array gives false.
     */
    fun hasAnyPermission(context: Context, permissions: Array<String>): Boolean {
        return permissions.any {
            isPermissionGranted(
                context,
                it,
            )
        }
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty array gives true, because all holds for no elements.
     */
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all { isPermissionGranted(context, it) }
    }

    /**
     * True if the platform advises a rationale for at least one entry; an empty array gives false.
     */
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean {
        return permissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }

    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
}
