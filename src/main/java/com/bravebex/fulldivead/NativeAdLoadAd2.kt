/*
 * Callback taking an AdRequest; invoking it throws NullPointerException.
 */
package com.bravebex.fulldivead

import com.bravebex.fulldivead.internal.api.AdRequest

internal class NativeAdLoadAd2 : (AdRequest) -> Unit {
    override fun invoke(adRequest: AdRequest) {
        throw NullPointerException()
    }
}
