/*
 * Loads a charity vendor and passes it to the view, and leaves coins, login and amount handling to
 * BaseRedeemVendorPresenter. The base class receives all the shared dependencies. Auth, redeem and
 * schedulers are also kept here for this class's own calls. When a default amount is picked, the
 * view is told to show it as the minimum. If the view has no currency yet, it calls
 * getRedeemVendorById, and the vendor that comes back then supplies the currency.
 */
package com.bravebex.evry.presentation.earning.redeem.charity

import redeem.RedeemVendors

import app.core.scheduling.SchedulerProvider

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.redeem.base.BaseRedeemVendorPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher

import routing.Router

import io.reactivex.Single

import javax.inject.Inject

class CharityVendorPresenter @Inject constructor(
    private val authBravebexInteractor: AuthInteractor,
    private val redeemInteractor: RedeemInteractor,
    private val schedulers: SchedulerProvider,
    screensInteractor: ScreensInteractor,
    profileInteractor: ProfileInteractor,
    router: Router,
    userCoinsInteractor: UserCoinsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
) : BaseRedeemVendorPresenter<CharityVendorView, RedeemVendors.RedeemVendor.Charity>(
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
        // setVendor runs before the view is updated, so the base presenter holds the vendor by the
        // time the fragment stores its currency.
        redeemInteractor.getCharityVendor(vendorId)
            .withDefaults(schedulers)
            .subscribeWithGlobal { charityVendor ->
                setVendor(charityVendor)
                viewState.showCharityVendorInfo(charityVendor)
            }
    }

    override fun verificationAndAuthorizationStatus(): Single<Pair<Boolean, Boolean>> {
        // The first flag is fixed to true, so only the login state varies: a logged-out user gets
        // (true, false).
        return Pair(true, authBravebexInteractor.isLoggedIn()).toSingle()
    }

    override fun onDefaultAmountSelected(amount: Int) {
        // The chosen default amount is shown as the minimum label, or it triggers a vendor load if
        // the view has no currency yet.
        viewState.setMinimumAmount(amount)
    }
}
