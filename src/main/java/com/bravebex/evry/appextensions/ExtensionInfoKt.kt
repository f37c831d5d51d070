/*
 * Reports whether the extension's package is installed and enabled, and gives false whenever the
 * lookup throws.
 */
package com.bravebex.evry.appextensions

import android.content.Context

fun ExtensionInfo.isEnabled(context: Context): Boolean {
    return try {
        context.packageManager.getApplicationInfo(packageName, 0)
    } catch (e: Exception) {
        null
    }?.enabled ?: false
}
