/*
 * Reports whether the device runs Android 12 (API level S) or newer.
 */
package app.core

import android.os.Build

object AndroidVersion {
    @JvmStatic
    fun isAndroid12OrNewer() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
