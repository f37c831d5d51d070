/*
 * Loads one gift card redeem vendor by id and hands it to the view, building on
 * BaseRedeemVendorPresenter for everything else. The only override is the vendor lookup, which
 * runs the interactor's request through withDefaults with the presenter's schedulers, then passes
 * the result both to setVendor and to the view.
 */
package com.bravebex.evry.presentation.earning.redeem.giftcard

import redeem.RedeemVendors.RedeemVendor.GiftcardVendor
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.redeem.base.BaseRedeemVendorPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router

/**
 * redeemInteractor and schedulers are kept as properties because the lookup below uses them, and
 * they are also forwarded to the base class; the other dependencies are only forwarded.
 */
class GiftcardVendorPresenter(
    private val redeemInteractor: RedeemInteractor,
    private val schedulers: SchedulerProvider,
    screensInteractor: ScreensInteractor,
    profileInteractor: ProfileInteractor,
    router: Router,
    authBravebexInteractor: AuthBravebexInteractor,
    userCoinsInteractor: UserCoinsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseRedeemVendorPresenter<GiftcardVendorView, GiftcardVendor>(
    router,
    authBravebexInteractor,
    userCoinsInteractor,
    screensInteractor,
    profileInteractor,
    redeemInteractor,
    schedulers,
    remoteConfigFetcher,
    errorHandler
) {

    /**
     * Nothing is returned; the vendor arrives asynchronously in the subscription callback.
     */
    override fun getRedeemVendorById(vendorId: String) {
        // Only the success callback is passed; the error callback keeps its default.
        redeemInteractor.getGiftcardVendor(vendorId)
            .withDefaults(schedulers)
            .subscribeWithGlobal({ giftcardVendor ->
                setVendor(giftcardVendor)
                // setVendor runs first, so the base presenter already has the vendor by the time
                // the view displays it.
                viewState.showGiftcardVendorInfo(giftcardVendor)
            })
    }
}
