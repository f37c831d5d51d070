/*
 * Turns taps in the agreement sheet into router results keyed by resultCode. Signing reports
 * Success once the settings call completes, accepting reports Finish at once, and both then
 * dismiss the view. The signed flag records that a result went out, so onDestroy sends Finish only
 * when neither path did.
 */
package com.bravebex.evry.presentation.comments.authoragreement

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getAuthorAgreementUrl
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.UrlScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router

class AuthorAgreementPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<CharityBarView>(errorHandler) {

    private var signed = false

    /**
     * Set by the fragment before use; every result is sent under this key.
     */
    var resultCode = ""

    fun accept() {
        router.sendResult(
            resultCode,
            AuthorAgreementResult.Finish
        )

        signed = true

        viewState.onDismiss()
    }

    /**
     * The URL is read from remote config at tap time.
     */
    fun openAgreementDetails() {
        router.navigateTo(
            UrlScreen(
                remoteConfigFetcher
                    .getAuthorAgreementUrl()
            )
        )
    }

    /**
     * Only the completion callback sends Success and sets signed, so a failed call leaves the
     * sheet open, and onDestroy later reports Finish.
     */
    fun onSignAgreementClicked() {
        settingsInteractor
            .signAuthorAgreement()
            .withDefaults(schedulers)
            .subscribeCompletable({
                router.sendResult(
                    resultCode,
                    AuthorAgreementResult.Success
                )

                signed = true

                viewState.onDismiss()
            })
    }

    override fun onDestroy() {
        // Report a finish result if no result was sent before.
        if (!signed) {
            router.sendResult(
                resultCode,
                AuthorAgreementResult.Finish
            )

            signed = true
        }

        super.onDestroy()
    }
}
