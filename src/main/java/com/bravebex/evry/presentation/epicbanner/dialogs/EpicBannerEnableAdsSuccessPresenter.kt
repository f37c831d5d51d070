/*
 * Handles the success dialog's navigation. Each action routes to a screen first and then tells the
 * view to dismiss. Both policy URLs are read from remote config only on first use.
 */
package com.bravebex.evry.presentation.epicbanner.dialogs

import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.navigation.NavigationScreens
import com.bravebex.evry.navigation.UrlScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router
import kotlin.LazyThreadSafetyMode

class EpicBannerEnableAdsSuccessPresenter(
    private val router: Router,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EpicBannerEnableAdsSuccessView>(errorHandler) {

    /**
     * NONE adds no locking, so the value is expected to be read from one thread. Concurrent first
     * reads could fetch it twice.
     */
    private val privacyPolicyUrl by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getPrivacyPolicyUrl() }
    private val termsConditionUrl by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getTermsOfUseUrl() }

    fun onCloseClicked() {
        // Navigates before dismissing, so the route is started while the dialog is still attached.
        router.navigateTo(NavigationScreens)
        viewState.onDismiss()
    }

    fun onPrivacyPolicyClicked(id: Int) {
        // 1 opens the privacy policy, any other id the terms and conditions
        val screen = UrlScreen(if (id == 1) privacyPolicyUrl else termsConditionUrl)
        router.navigateTo(screen)
        viewState.onDismiss()
    }
}
