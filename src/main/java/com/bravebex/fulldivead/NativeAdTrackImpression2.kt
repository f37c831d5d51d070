/*
 * Error callback for impression tracking that logs the throwable at debug level under the
 * "NativeAd" tag and does not rethrow.
 */
package com.bravebex.fulldivead

import com.bravebex.infrastructure.FdLog

internal class NativeAdTrackImpression2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FdLog.debugWithThrowable("NativeAd", "Error while tracking Bravebex Ad impression", e)
    }
}
