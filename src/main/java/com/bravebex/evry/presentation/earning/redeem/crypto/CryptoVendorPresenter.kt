/*
 * Gives the crypto vendor screen its data by filling in the vendor-specific hooks of
 * BaseRedeemVendorPresenter. A vendor is fetched by id, stored with setVendor and handed to the
 * view. A chosen amount opens the redeem screen with the vendor id and that amount, and the
 * default amount is shown as the minimum. Most dependencies only pass through to the base class;
 * redeemInteractor, schedulers and router are also kept here.
 */
package com.bravebex.evry.presentation.earning.redeem.crypto

import redeem.RedeemVendors.RedeemVendor.CryptoVendor
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem
import com.bravebex.evry.presentation.earning.redeem.base.BaseRedeemVendorPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router

class CryptoVendorPresenter(
    private val redeemInteractor: RedeemInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router,
    authBravebexInteractor: AuthInteractor,
    screensInteractor: ScreensInteractor,
    profileInteractor: ProfileInteractor,
    userCoinsInteractor: UserCoinsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
) : BaseRedeemVendorPresenter<CryptoVendorView, CryptoVendor>(
    router,
    authBravebexInteractor,
    userCoinsInteractor,
    screensInteractor,
    profileInteractor,
    redeemInteractor,
    schedulers,
    remoteConfigFetcher,
    errorHandler,
) {
    override fun getRedeemVendorById(vendorId: String) {
        // withDefaults applies the shared scheduler setup to the request, and the vendor is stored
        // with setVendor before the view gets it.
        redeemInteractor.getCryptoVendor(vendorId).withDefaults(schedulers)
            .subscribeWithGlobal { cryptoVendor ->
                setVendor(cryptoVendor)
                viewState.showCryptoVendorInfo(cryptoVendor)
            }
    }

    override fun openRedeemScreen(vendorId: String, redeemAmountItem: RedeemAmountItem) {
        // Only the numeric amount of the chosen item is passed on, together with the vendor id.
        router.navigateTo(AppScreens.RedeemScreen(vendorId, redeemAmountItem.amount))
    }

    override fun onDefaultAmountSelected(amount: Int) {
        // The view can show this minimum only after showCryptoVendorInfo has set its currency;
        // before that it switches to the no-connection state.
        viewState.showMinimumRedeemAmount(amount)
    }
}
