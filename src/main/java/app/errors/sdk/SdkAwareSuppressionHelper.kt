/*
 * Adds suppressed exceptions directly through Throwable when the SDK level is at least KITKAT, and
 * otherwise falls back to the reflective call in SuppressionHelper. The SDK level is read once, by
 * reflection, on first use.
 */
package app.errors.sdk

import android.os.Build
import app.errors.SuppressionHelper

open class SdkAwareSuppressionHelper : SuppressionHelper() {

    override fun addSuppressed(thisObj: Throwable, exception: Throwable) {
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.KITKAT)) {
            thisObj.addSuppressed(exception)
        } else {
            super.addSuppressed(thisObj, exception)
        }
    }

    // Android SDK level read reflectively; null when it cannot be read or is not positive.
    private object SdkVersion {

        private val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (ignore: Throwable) {
            null
        }.run {
            if (this != null && this > 0) this else null
        }

        /**
         * An unknown level counts as new enough, so isAtLeast(19) returns true when sdkInt is
         * null; with sdkInt 16 it returns false.
         */
        fun isAtLeast(version: Int): Boolean { return (sdkInt ?: return true) >= version }

    }
}
