/*
 * Callback taking an Ad; invoking it throws NullPointerException.
 */
package com.bravebex.fulldivead

import com.bravebex.fulldivead.internal.model.data.Ad

internal class NativeAdLoadAd3 : (Ad) -> Unit {
    override fun invoke(ad: Ad) {
        throw NullPointerException()
    }
}
