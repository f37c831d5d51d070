package com.bravebex.evry.presentation.search2

/**
 * Callback wrapper; every loaded ad list goes to presenter.onAdsLoaded.
 */
class AdsLoadedFunction(
    private val presenter: SearchPresenter
) : Function1<List<AdsMediationItem.NativeAdWrapper>, Unit> {
    override fun invoke(p0: List<AdsMediationItem.NativeAdWrapper>) {
        presenter.onAdsLoaded(p0)
    }
}
