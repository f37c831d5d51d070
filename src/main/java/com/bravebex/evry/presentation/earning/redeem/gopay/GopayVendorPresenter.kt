/*
 * Presenter for the Gopay vendor screen that loads the vendor's details by id and shows them, and
 * opens the redeem flow for a chosen amount. A fetched vendor is first stored through the base
 * presenter's setVendor and then passed to the view. Navigation, auth, coins, profile and error
 * handling come from BaseRedeemVendorPresenter, which receives the same collaborators.
 */
package com.bravebex.evry.presentation.earning.redeem.gopay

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
import redeem.RedeemVendors
import routing.Router
import app.core.scheduling.SchedulerProvider

class GopayVendorPresenter(
    private val redeemInteractor: RedeemInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router,
    authBravebexInteractor: AuthInteractor,
    screensInteractor: ScreensInteractor,
    profileInteractor: ProfileInteractor,
    userCoinsInteractor: UserCoinsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseRedeemVendorPresenter<GopayVendorView, RedeemVendors.RedeemVendor.VendorInfo>(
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

    override fun getRedeemVendorById(vendorId: String) {
        // The vendor request runs through withDefaults on the injected schedulers, and only the
        // success case is handled here. Any failure goes to whatever subscribeSingle does when no
        // error callback is given.
        subscribeSingle(
            redeemInteractor.getRedeemVendorById(vendorId).withDefaults(schedulers),
            { gopayVendor: RedeemVendors.RedeemVendor.VendorInfo ->
                setVendor(gopayVendor)
                viewState.showGopayVendorInfo(gopayVendor)
            }
        )
    }

    override fun openRedeemScreen(vendorId: String, redeemAmountItem: RedeemAmountItem) {
        // Only the item's amount is forwarded, together with the vendor id. Any other field of
        // RedeemAmountItem does not reach the redeem screen.
        router.navigateTo(AppScreens.Redeem(vendorId, redeemAmountItem.amount))
    }
}
