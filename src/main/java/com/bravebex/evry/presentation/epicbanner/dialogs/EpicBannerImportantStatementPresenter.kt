/*
 * Turns a tapped link index from the important-statement dialog into a URL screen. The URLs come
 * from remote config and are read on first use. After navigating, it tells the view to dismiss.
 */
package com.bravebex.evry.presentation.epicbanner.dialogs

import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.navigation.UrlScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import kotlin.LazyThreadSafetyMode.NONE
import routing.Router

class EpicBannerImportantStatementPresenter(
    private val router: Router,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EpicBannerImportantStatementView>(errorHandler) {

    /**
     * The URL is fetched once, on the first matching click, and cached for the presenter's
     * lifetime.
     */
    private val privacyPolicyUrl by lazy(NONE) {
        remoteConfigFetcher.getPrivacyPolicyUrl()
    }

    private val termsConditionUrl by lazy(NONE) {
        remoteConfigFetcher.getTermsOfUseUrl()
    }

    // Index 1 is the privacy policy link, any other index the terms and conditions.
    fun onPrivacyPolicyClicked(index: Int) {
        val url = if (index == 1) {
            privacyPolicyUrl
        } else {
            termsConditionUrl
        }

        // Navigation is requested before the dismiss, so the dialog closes only after the URL
        // screen has been queued.
        router.navigateTo(UrlScreen(url))
        viewState.onDismiss()
    }
}
