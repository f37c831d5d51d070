package com.bravebex.evry.presentation.search2

import ads.NativeAdWrapper

/**
 * Callback wrapper; every loaded ad list goes to presenter.showNativeAds.
 */
class AdsLoadedFunction(
    private val presenter: SearchPresenter
) : Function1<List<NativeAdWrapper>, Unit> {
    override fun invoke(nativeAdWrappers: List<NativeAdWrapper>) {
        presenter.showNativeAds(nativeAdWrappers)
    }
}
