package app.compat.random

import app.errors.sdk.SdkAwareSuppressionHelper
import app.random.ThreadLocalPlatformRandom
import kotlin.random.Random

/**
 * Returns [app.random.ThreadLocalPlatformRandom] on API 34+ or when the SDK level is unknown,
 * and the standard SDK-aware implementation on lower API levels.
 */
open class VersionedRandom : SdkAwareSuppressionHelper() {

    private object SdkVersion {
        /**
         * Read once, on first access to the object. Values of zero or below count as unknown, like
         * a failed lookup.
         */
        val sdkInt: Int? =
            try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                (buildClass.getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
            } catch (_: Throwable) {
                // Not Android, or reflection failed: the SDK level stays unknown.
                null
            }
    }

    override fun createRandom(): Random {
        // A null level counts as new enough, so non-Android runtimes also get
        // ThreadLocalPlatformRandom.
        return if (SdkVersion.sdkInt == null || SdkVersion.sdkInt!! >= 34) {
            // Unknown SDK or API >= 34 — wrap the platform random.
            ThreadLocalPlatformRandom()
        } else {
            super.createRandom()
        }
    }
}
