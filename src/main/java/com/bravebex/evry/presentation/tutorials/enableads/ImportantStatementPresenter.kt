/*
 * Handles the important-statement dialog's actions. Continuing may route to the enable-ads screen
 * and then always dismisses the view, while link taps route to a URL screen. Both URLs come from
 * remote config through lazy properties, so each is fetched at most once per presenter.
 */
package com.bravebex.evry.presentation.tutorials.enableads

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.navigation.EnableAdsScreen
import com.bravebex.evry.navigation.UrlScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import javax.inject.Inject
import routing.Router

@InjectViewState
class ImportantStatementPresenter @Inject constructor(
        private val router: Router,
        remoteConfigFetcher: RemoteConfigFetcher,
        errorHandler: ErrorHandler
) : BaseMoxyPresenter<ImportantStatementView>(errorHandler) {

    /**
     * The NONE mode skips locking, so reads should stay on one thread.
     */
    private val privacyPolicyUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getPrivacyPolicyUrl()
    }
    private val termsConditionUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getTermsOfUseUrl()
    }

    fun onContinueClicked(isShowSearchTutorial: Boolean) {
        if (isShowSearchTutorial) {
            // EnableAdsScreen is created with false here. Navigation is requested before the
            // dismiss.
            router.navigateTo(EnableAdsScreen(false))
        }
        viewState.onDismiss()
    }

    // 1 opens the privacy policy, any other value the terms and conditions
    fun onPrivacyPolicyClicked(type: Int) {
        router.navigateTo(UrlScreen(if (type == 1) privacyPolicyUrl else termsConditionUrl))
    }
}
