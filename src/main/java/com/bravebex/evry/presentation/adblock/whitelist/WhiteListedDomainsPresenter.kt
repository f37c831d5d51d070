/*
 * Drives the whitelist screen. On first attach it observes the whitelist and pushes every emitted
 * list to the view. It turns user actions into interactor calls run with the default schedulers.
 * The add button's state comes from validating each text change, and a flag lets only one add run
 * at a time.
 */
package com.bravebex.evry.presentation.adblock.whitelist

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.flat.utils.UrlUtils
import routing.Router
import app.core.scheduling.SchedulerProvider

class WhiteListedDomainsPresenter(
    private val router: Router,
    private val adBlockInteractor: AdBlockInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<WhiteListedDomainsView>(errorHandler) {
    // Guards against starting a second add while one is still running
    private var isAddingDomain: Boolean = false

    override fun onBackPressed() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs before the whitelist observation starts. The add button starts disabled until a
        // text change validates the input.
        adBlockInteractor.restoreDefaultSubscriptions()
        viewState.setAddButtonState(isValid = false)

        adBlockInteractor.observeWhiteList()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { items -> viewState.showDomains(items) })
    }

    /**
     * The flag is set before subscribing and cleared by doAfterTerminate on success or error, so a
     * second tap during an add is dropped. The list refreshes through observeWhiteList, not here.
     */
    fun addDomain(domain: String) {
        if (!isAddingDomain) {
            val completable = adBlockInteractor.addDomainToWhiteList(domain)
                .withDefaults(schedulers)
                .doAfterTerminate(::onDomainAddFinished)
            isAddingDomain = true
            completable.compositeSubscribeCompletable()
        }
    }

    fun onRemoveDomainClicked(domain: String) {
        adBlockInteractor.removeDomainFromWhiteList(domain)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    /**
     * The text goes through prepareUrl, then getDomain with true, then isValidDomain. Only the
     * final boolean reaches the view.
     */
    fun onDomainTextChanged(domain: String) {
        val isValidDomain = domain.trim()
            .run(UrlUtils::prepareUrl)
            .run { UrlUtils.getDomain(this, true) }
            .run(UrlUtils::isValidDomain)

        viewState.setAddButtonState(isValid = isValidDomain)
    }

    /**
     * Also clears the input after a failed add, because doAfterTerminate runs either way.
     */
    private fun onDomainAddFinished() {
        isAddingDomain = false
        viewState.clearDomainInput()
    }
}
