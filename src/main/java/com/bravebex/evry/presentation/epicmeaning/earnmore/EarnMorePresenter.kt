/*
 * Loads two offer lists and five per-offer times in parallel on the io scheduler, then reduces
 * them to at most three list items. The result is sent to the view once, on the first attach. The
 * click handlers each navigate through the router first and then ask the view to dismiss itself.
 */
package com.bravebex.evry.presentation.epicmeaning.earnmore

import com.arellomobile.mvp.InjectViewState
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.achievements.AchievementsInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferTypeMatcher
import com.bravebex.evry.interactions.offers.partners.AdColonyOffer
import com.bravebex.evry.interactions.offers.partners.FacebookOffer
import com.bravebex.evry.interactions.offers.partners.InterstitialAdOffer
import com.bravebex.evry.interactions.offers.partners.PollFishOffer
import com.bravebex.evry.interactions.offers.partners.TapResearchOffer
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.settings.adapter.OfferItem
import routing.Router
import io.reactivex.Single
import com.bravebex.evry.model.data.Offer

@InjectViewState
class EarnMorePresenter(
    private val router: Router,
    private val offerInteractor: OfferInteractor,
    private val screensInteractor: ScreensInteractor,
    private val achievementsInteractor: AchievementsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<CharityBarView>(errorHandler) {

    private fun observeOffers() {
        // Single.zip emits only after all seven sources succeed, and it fails as a whole if any
        // one of them fails, so the view gets either the full combined list or nothing from this
        // call.
        subscribe(
            Single.zip(
                    // Get recurrent offers
                    offerInteractor
                        .getOffers(type = OfferTypeMatcher.Recurrent)
                        .subscribeOn(schedulers.io()),
                    // Get one time offers
                    offerInteractor
                        .getOffers(type = OfferTypeMatcher.OneTime)
                        .subscribeOn(schedulers.io()),
                    settingsInteractor.getOfferTime(PollFishOffer.id)
                        .subscribeOn(schedulers.io()),
                    settingsInteractor.getOfferTime(FacebookOffer.id)
                        .subscribeOn(schedulers.io()),
                    settingsInteractor.getOfferTime(AdColonyOffer.id)
                        .subscribeOn(schedulers.io()),
                    settingsInteractor.getOfferTime(TapResearchOffer.id)
                        .subscribeOn(schedulers.io()),
                    settingsInteractor.getOfferTime(InterstitialAdOffer.id)
                        .subscribeOn(schedulers.io()),
                    ::combineOffers
                ).withDefaults(schedulers),
            {
                // Runs after the scheduler defaults from withDefaults are applied, and pushes the
                // combined items to the view through viewState.
                viewState.showUserOffers(it)
            }
        )
    }

    // Picks up to three offers: available recurrent ones first, then one-time offers fill the rest
    private fun combineOffers(
        recurrentOffers: List<Offer>,
        oneTimeOffers: List<Offer>,
        pollFishTime: Long,
        facebookTime: Long,
        adColonyTime: Long,
        tapResearchTime: Long,
        interstitialAdTime: Long,
    ): List<OfferItem> {
        // This is the upper bound shared by the recurrent picks and the one-time fill. The size
        // checks below stop adding once it is reached.
        val countToShow = 3
        val offers = mutableListOf<Offer>()
        // A recurrent offer is considered only when its raise time comes back as exactly 0L. Any
        // other value skips it.
        val pollFishRaiseTime = achievementsInteractor.getOfferRaiseTime(
            PollFishOffer.id,
            pollFishTime
        )
        // The checks run in a fixed order: PollFish, Facebook, AdColony, TapResearch, then
        // Interstitial. For example, if all five have a raise time of 0L and appear in the
        // recurrent list, only PollFish, Facebook and AdColony are taken, and no one-time offers
        // are added.
        if (offers.size < countToShow && pollFishRaiseTime == 0L) {
            // find returns the first match by id. If the id is missing from the recurrent list,
            // nothing is added. If the id appears twice, only the first entry is used.
            val firstRecurrentOffer = recurrentOffers.find { it.id == PollFishOffer.id }
            firstRecurrentOffer?.let { offers.add(it) }
        }
        val facebookRaiseTime = achievementsInteractor.getOfferRaiseTime(
            FacebookOffer.id,
            facebookTime
        )
        if (offers.size < countToShow && facebookRaiseTime == 0L) {
            val firstRecurrentOffer = recurrentOffers.find { it.id == FacebookOffer.id }
            firstRecurrentOffer?.let { offers.add(it) }
        }
        val adColonyRaiseTime = achievementsInteractor.getOfferRaiseTime(
            AdColonyOffer.id,
            adColonyTime
        )
        if (offers.size < countToShow && adColonyRaiseTime == 0L) {
            val firstRecurrentOffer = recurrentOffers.find { it.id == AdColonyOffer.id }
            firstRecurrentOffer?.let { offers.add(it) }
        }
        val tapResearchRaiseTime = achievementsInteractor.getOfferRaiseTime(
            TapResearchOffer.id,
            tapResearchTime
        )
        if (offers.size < countToShow && tapResearchRaiseTime == 0L) {
            val firstRecurrentOffer =
                recurrentOffers.find { it.id == TapResearchOffer.id }
            firstRecurrentOffer?.let { offers.add(it) }
        }
        val interstitialRaiseTime = achievementsInteractor.getOfferRaiseTime(
            InterstitialAdOffer.id,
            interstitialAdTime
        )
        if (offers.size < countToShow && interstitialRaiseTime == 0L) {
            val recurrentOffer = recurrentOffers.find { it.id == InterstitialAdOffer.id }
            recurrentOffer?.let { offers.add(it) }
        }
        // Worked example: if two recurrent offers were added, the limit is 1, so only the first
        // one-time offer in list order is appended.
        val oneTimeLimit = countToShow - offers.size
        val oneTimeIterator = oneTimeOffers.iterator()
        repeat(oneTimeLimit) {
            // The hasNext guard means that when there are fewer one-time offers than free slots,
            // the result is simply shorter. With both lists empty, an empty list is returned.
            if (oneTimeIterator.hasNext()) {
                offers.add(oneTimeIterator.next())
            }
        }

        val viewOffers = offers.map {
            OfferItem(offer = it)
        }
        return viewOffers
    }

    fun goBack() {
        router.navigateTo(AppScreens.BackScreen())
        viewState.onDismiss()
    }

    fun onOfferClicked(offer: Offer) {
        // Passes the clicked offer's id along to the back screen, then dismisses the dialog.
        router.navigateTo(AppScreens.BackScreen(offer.id))
        viewState.onDismiss()
    }

    fun onUrlClicked(url: String) {
        // The URL screen comes from screensInteractor. The dialog is closed after navigating, as
        // in the other handlers.
        router.navigateTo(screensInteractor.createUrlScreen(url))
        viewState.onDismiss()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach once per presenter, so the offers are loaded a single time.
        // They are not reloaded when the view is recreated and attached again.
        observeOffers()
    }

    companion object
}
