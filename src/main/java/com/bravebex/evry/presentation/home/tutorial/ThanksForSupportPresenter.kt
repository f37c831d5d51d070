/*
 * Handles the disclaimer link on the thanks-for-support tutorial screen: it sends the router to a
 * URL screen with the privacy policy address read from remote config.
 */
package com.bravebex.evry.presentation.home.tutorial

import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.navigation.UrlScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.QuestsFeedView
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import javax.inject.Inject
import routing.Router

/**
 * The view type is QuestsFeedView, but this class makes no view calls of its own.
 */
class ThanksForSupportPresenter @Inject constructor(
    private val router: Router,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<QuestsFeedView>(errorHandler) {

    /**
     * The disclaimer's link opens the privacy policy, as the ads statement's links do.
     */
    fun onDisclaimerLinkClicked() {
        router.navigateTo(UrlScreen(remoteConfigFetcher.getPrivacyPolicyUrl()))
    }
}
