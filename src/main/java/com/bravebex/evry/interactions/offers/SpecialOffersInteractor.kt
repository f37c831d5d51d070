/*
 * Chooses which startup dialog to show next and publishes it together with the server offer that
 * backs it. getDialogOption loads all offers, gathers six yes/no conditions in parallel, keeps
 * only the StartupOffer types that pass them and have a non-empty offer, and takes the type after
 * the given one in that list. initNextSpecialOffer starts from the last shown dialog id stored in
 * settings and pushes the pick into a PublishSubject, which observeSpecialOffers exposes.
 * currentDialogType is the shared state: getDialogOption and initNextSpecialOffer set it,
 * dismissCurrentDialog saves its id, and initDialogOfType checks it before picking again.
 */
package com.bravebex.evry.interactions.offers

import app.core.scheduling.SchedulerProvider
import app.feed.OfferDefaults
import com.bravebex.evry.extensions.isShareAppDialogOptionLimited
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode

class SpecialOffersInteractor(
    private val offerInteractor: OfferInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val defaultBrowserInteractor: DefaultBrowserInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    private val remoteConfig: RemoteConfigFetcher
) {

    /**
     * Read from remote config once, on first use, and then cached for the life of the interactor.
     * NONE means that first read takes no lock.
     */
    private val isShareAppDialogOptionLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfig.isShareAppDialogOptionLimited()
    }

    /**
     * Replaced on every getDialogOption run and read only inside that same run.
     */
    private var dialogOptions: List<StartupOffer> = emptyList()

    /**
     * A PublishSubject does not replay, so a subscriber that arrives after a pick misses it until
     * the next initNextSpecialOffer.
     */
    private val offerSubject = PublishSubject.create<Pair<StartupOffer, Offer>>()
    /**
     * Starts as SkipOffer, so calling dismissCurrentDialog before any pick saves SkipOffer's id.
     */
    private var currentDialogType: StartupOffer = StartupOffer.SkipOffer

    /**
     * Returns the rate-done flag, which getDialogOption passes on as rateUsCondition.
     */
    private fun observeIsStartupDone(): Single<Boolean> {
        return startupActionsInteractor.observeRateDone()
    }

    /**
     * True only when remote config does not limit the share option and the share action is not
     * done yet.
     */
    private fun observeShareAppCondition(): Single<Boolean> {
        return startupActionsInteractor
            .observeShareAppDone()
            .map { isShareAppDone ->
                !isShareAppDialogOptionLimited && !isShareAppDone
            }
    }

    private fun isDialogTypeEligible(
        dialogType: StartupOffer,
        defaultBrowserCondition: Boolean,
        rateUsCondition: Boolean,
        shareAppCondition: Boolean,
        offersUpdateCondition: Boolean,
        customizeForYouFeedCondition: Boolean,
        isSaveToSpaceCondition: Boolean,
        offer: Offer
    ): Boolean {
        // Lite mode rules out the save-to-space and customize-feed dialogs whatever their other
        // conditions are.
        val isFreeze = settingsInteractor.isLiteModeEnabled()
        // Default-browser and share-app take "should show" flags, while the other conditions are
        // "done" flags and so are negated. For example, rateUsCondition = true makes RateUsOffer
        // ineligible. Every type also needs a real offer, and any other StartupOffer value,
        // SkipOffer included, is never eligible.
        return when (dialogType) {
            StartupOffer.DefaultBrowserOffer ->
                defaultBrowserCondition && offer != OfferDefaults.emptyOffer
            StartupOffer.RateUsOffer ->
                !rateUsCondition && offer != OfferDefaults.emptyOffer
            StartupOffer.ShareAppOffer ->
                shareAppCondition && offer != OfferDefaults.emptyOffer
            StartupOffer.OffersUpdateOffer ->
                !offersUpdateCondition && offer != OfferDefaults.emptyOffer
            StartupOffer.FirstSaveToSpaceOffer ->
                !isFreeze && !isSaveToSpaceCondition && offer != OfferDefaults.emptyOffer
            StartupOffer.CustomizeForYouFeedOffer ->
                !isFreeze && !customizeForYouFeedCondition && offer != OfferDefaults.emptyOffer
            else -> false
        }
    }

    /**
     * Moves on from the stored last-shown id and emits the result even when it is the SkipOffer
     * pair.
     */
    fun initNextSpecialOffer(): Completable {
        return settingsInteractor.observeLastShownDialogId()
            .flatMap {
                getDialogOption(it)
            }
            .doOnSuccess { (dialogType, offer) ->
                currentDialogType = dialogType
                offerSubject.onNext(dialogType to offer)
            }
            .ignoreElement()
    }

    /**
     * Each option initNextSpecialOffer picks, with its offer.
     */
    fun observeSpecialOffers(): Observable<Pair<StartupOffer, Offer>> = offerSubject

    /**
     * Saves the shown type's id, which the next initNextSpecialOffer uses as its starting point.
     */
    fun dismissCurrentDialog(): Completable = settingsInteractor.setId(currentDialogType.id)

    /**
     * Picks again only when the caller's type is the one currently set. A stale or different type
     * does nothing.
     */
    fun initDialogOfType(dialogType: StartupOffer): Completable {
        return if (currentDialogType == dialogType) {
            initNextSpecialOffer()
        } else {
            Completable.complete()
        }
    }

    private fun buildEligibleDialogTypes(
        defaultBrowserCondition: Boolean,
        rateUsCondition: Boolean,
        shareAppCondition: Boolean,
        offersUpdateCondition: Boolean,
        customizeForYouFeedCondition: Boolean,
        isSaveToSpaceCondition: Boolean,
        responseData: List<Offer>
    ): List<StartupOffer> {
        // Each type is checked against its offer in responseData (the empty offer when the
        // server gives none).
        return StartupOffer.allOffers.filter { type ->
            isDialogTypeEligible(
                type,
                defaultBrowserCondition,
                rateUsCondition,
                shareAppCondition,
                offersUpdateCondition,
                customizeForYouFeedCondition,
                isSaveToSpaceCondition,
                responseData.firstOrNull { it.offerIdentifier == type.offerId } ?: OfferDefaults.emptyOffer
            )
        }
    }

    /**
     * Negates the state, so the condition is true when the default-browser state is false.
     */
    private fun observeDefaultBrowserCondition(): Single<Boolean> {
        return defaultBrowserInteractor
            .observeDefaultBrowserState()
            .observeOn(schedulers.io())
            .map { !it }
    }

    // Returns the option after the given one, wrapping around to the first.
    private fun pickNextDialogType(items: List<StartupOffer>, dialogType: StartupOffer): StartupOffer {
        // A type missing from the list gives -1, which is never lastIndex for a non-empty list.
        // With [A, B, C]: C wraps to A, B goes to C, and an absent type goes to A.
        val currentIndex = items.indexOf(dialogType)
        return if (currentIndex == items.lastIndex) {
            items[0]
        } else {
            items[currentIndex + 1]
        }
    }

    private fun observeOffersUpdate(): Single<Boolean> {
        return startupActionsInteractor.observeOffersUpdateDone()
    }

    /**
     * Any failure, whether loading offers or any condition, ends as SkipOffer with the empty
     * offer. Because this method is public, calling it directly also changes currentDialogType.
     */
    fun getDialogOption(dialogType: StartupOffer): Single<Pair<StartupOffer, Offer>> {
        return offerInteractor.getAllOffers()
        .flatMap { responseData ->
            Single
                .zip(
                    observeDefaultBrowserCondition().observeOn(schedulers.io()),
                    observeIsStartupDone().observeOn(schedulers.io()),
                    observeShareAppCondition().observeOn(schedulers.io()),
                    observeOffersUpdate().observeOn(schedulers.io()),
                    startupActionsInteractor.observeOfferShown(
                        OfferId.CustomizeForYouFeedOffer.offerId
                    ).observeOn(schedulers.io()),
                    startupActionsInteractor.observeOfferShown(
                        OfferId.FirstSaveToSpaceOffer.offerId
                    ).observeOn(schedulers.io())

                )
                { defaultBrowserCondition,
                    rateUsCondition,
                    shareAppCondition,
                    offersUpdateCondition,
                    customizeForYouFeedCondition,
                    isSaveToSpaceCondition ->
                    dialogOptions = buildEligibleDialogTypes(
                        defaultBrowserCondition = defaultBrowserCondition,
                        rateUsCondition = rateUsCondition,
                        shareAppCondition = shareAppCondition,
                        offersUpdateCondition = offersUpdateCondition,
                        customizeForYouFeedCondition = customizeForYouFeedCondition,
                        isSaveToSpaceCondition = isSaveToSpaceCondition,
                        responseData
                    )
                    // Guards pickNextDialogType, which would index into an empty list otherwise.
                    if (dialogOptions.isNotEmpty()) {
                        val startupOffer = pickNextDialogType(dialogOptions, dialogType)

                        // Set here as well as in initNextSpecialOffer, so a direct call to
                        // getDialogOption also moves the current dialog.
                        currentDialogType = startupOffer
                        // The picked type passed its eligibility check, so a matching non-empty
                        // offer is expected to be found here.
                        startupOffer to (responseData.firstOrNull {
                            it.offerIdentifier == startupOffer.offerId
                        } ?: OfferDefaults.emptyOffer)
                    } else {
                        // On this path currentDialogType stays as it was. Only
                        // initNextSpecialOffer later sets it to SkipOffer.
                        StartupOffer.SkipOffer to OfferDefaults.emptyOffer
                    }
                }
        }
        .onErrorReturnItem(StartupOffer.SkipOffer to OfferDefaults.emptyOffer)
    }
}
