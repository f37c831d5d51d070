/*
 * Presenter for the write-review feed card. Opening the card registers a result listener under a
 * random UUID key, opens WriteReviewScreen with that key and marks the card closed. A Boolean true
 * result leads to the review feed, going through login first when the user is signed out. A login
 * that returns SignInResult.Success switches browsing mode to DIVE and then opens the review feed.
 * Each pending listener is kept in a field so that a newer request or onDestroy can dispose it.
 */
package com.bravebex.evry.presentation.home.feed.view.writereview

import browsing.BrowsingMode
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.navigation.ReviewFeedScreens
import com.bravebex.evry.navigation.WriteReviewScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SignInResult
import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.UUID

class WriteReviewFeedPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val authInteractor: AuthInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WriteReviewFeedView>(errorHandler) {

    /**
     * Before either field is replaced or cleared, its old handle is disposed, so each field holds
     * at most one live listener.
     */
    private var reviewSubscription: ResultListenerHandler? = null
    private var tutorialSubscription: ResultListenerHandler? = null

    private fun navigateToWriteReview(withDive: Boolean) {
        // A false withDive, which comes from any result other than Boolean true, leads to no
        // navigation.
        if (withDive) {
            if (authInteractor.isLoggedIn()) {
                router.navigateTo(ReviewFeedScreens.Default)
            } else {
                // A new key for each request keeps this login result apart from other result
                // subscribers on the router.
                val requestKey = UUID.randomUUID().toString()
                tutorialSubscription?.dispose()
                tutorialSubscription = router.subscribeResult(requestKey) {
                    onDiveTutorialResult(it)
                }
                router.navigateTo(LoginScreen(requestKey))
            }
        }
    }

    /**
     * Only SignInResult.Success continues, and any other result is ignored. Browsing mode is
     * switched to DIVE before the review feed opens.
     */
    private fun onDiveTutorialResult(result: Any) {
        if (result is SignInResult.Success) {
            settingsInteractor
                .observeBrowsingMode(BrowsingMode.Type.DIVE)
                .withDefaults(schedulers)
                .subscribeCompletable({
                    router.navigateTo(ReviewFeedScreens.Default)
                })
        }
    }

    private fun onSignInResult(result: Any) {
        // Only a result equal to true counts; null, false or any non-Boolean value gives withDive
        // = false.
        navigateToWriteReview(result == true)
    }

    private fun observeReviewFeedClosed() {
        settingsInteractor
            .observeReviewClosed(true)
            .withDefaults(schedulers)
            .subscribeCompletable({
                viewState.closeReview()
            })
    }

    fun onCloseClicked() {
        observeReviewFeedClosed()
    }

    fun openWriteReview() {
        val requestKey = UUID.randomUUID().toString()
        reviewSubscription?.dispose()
        reviewSubscription = router.subscribeResult(requestKey) {
            onSignInResult(it)
        }
        // The screen gets an empty string as its first argument and the key it uses to send its
        // result back.
        router.navigateTo(WriteReviewScreen("", requestKey))
        // The card is marked closed right after navigation starts, so the feed drops it whether or
        // not a review is written.
        observeReviewFeedClosed()
    }

    override fun onDestroy() {
        reviewSubscription?.dispose()
        reviewSubscription = null
        tutorialSubscription?.dispose()
        tutorialSubscription = null
        super.onDestroy()
    }
}
