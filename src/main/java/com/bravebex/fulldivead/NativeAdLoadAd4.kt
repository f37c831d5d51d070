/*
 * Callback taking a Throwable; invoking it throws NullPointerException.
 */
package com.bravebex.fulldivead

internal class NativeAdLoadAd4 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        throw NullPointerException()
    }
}
