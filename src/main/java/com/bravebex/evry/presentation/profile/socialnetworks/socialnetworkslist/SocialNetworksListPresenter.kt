/*
 * Loads and edits the social networks of the user in userId, which must be set before the first
 * view attach because both streams start there. Each profile emission replaces the cached networks
 * list and updates the view. Clearing asks for confirmation and then saves an empty list.
 * moveNetwork reorders the cache and view at once and pushes the new order to networksSubject,
 * whose debounced stream saves it. Opening a network looks it up by link in the cache.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.navigation.EditSocialNetworkScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SocialNetworksListPresenter(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val screensInteractor: ScreensInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SocialNetworksListView>(errorHandler) {

    /**
     * Empty by default; it is read when the streams in onFirstViewAttach start.
     */
    var userId: String = ""

    /**
     * Last known list, read by openNetworkLink, moveNetwork and updateRemoveButton, and replaced
     * by every profile emission and every move.
     */
    private var networks: List<UserSocialNetwork> = emptyList()

    /**
     * A PublishSubject delivers only to current subscribers, so moves made before
     * onFirstViewAttach subscribes are not saved.
     */
    private val networksSubject = PublishSubject.create<List<UserSocialNetwork>>()

    fun openAddNetwork() {
        router.navigateTo(EditSocialNetworkScreen())
    }

    fun onClearNetworksClicked() {
        screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_social_networks_confirm_clear_title,
            positiveTextId = StringResourceIds.flat_social_networks_confirm_clear_positive_button,
            negativeTextId = StringResourceIds.flat_cancel_button
        )
            .observeOn(schedulers.io())
            .flatMap { result ->
                when (result) {
                    is TextDialogResult.PositiveResult -> {
                        // Only a positive result saves the empty list, and toSingleDefault(true)
                        // marks that success so the subscriber logs and exits; any other result
                        // gives false and does nothing.
                        userProfileInteractor
                                .updateSocialNetworks(userId, emptyList())
                                .toSingleDefault(true)
                    }
                    else -> Single.just(false)
                }
            }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                {
                    if (it) {
                        actionTracker.logAction("social_networks_remove_all")
                        router.exit()
                    }
                }
            )
    }

    fun openNetworkLink(link: String) {
        // A link not in the cache leaves the screen where it is.
        networks
            .firstOrNull { network -> network.link == link }
            ?.let { network ->
                router.navigateTo(
                    EditSocialNetworkScreen(
                        title = network.name,
                        link = link,
                        iconUrl = network.iconUrl
                    )
                )
            }
    }

    fun updateRemoveButton() {
        viewState.setRemoveButtonVisible(networks.isNotEmpty())
    }

    fun moveNetwork(link: String, newPosition: Int) {
        networks
            .firstOrNull { network -> network.link == link }
            ?.let { network ->
                if (networks.indexOf(network) == newPosition) {
                    // A network already at the target index causes no copy, no view update and no
                    // save.
                    return@let
                }

                val mutableNetworks = ArrayList(networks)
                mutableNetworks.remove(network)
                // Example: moving A to 2 in [A,B,C] leaves [B,C] of size 2, so it is appended to
                // give [B,C,A]; moving C to 0 inserts into [A,B] to give [C,A,B].
                if (newPosition < mutableNetworks.size) {
                    mutableNetworks.add(newPosition, network)
                } else {
                    mutableNetworks.add(network)
                }
                // The cache changes before the save so later moves and link lookups see the new
                // order, and the view shows it without waiting for the server.
                networks = mutableNetworks
                    .toList()
                viewState.setItems(networks)

                networksSubject.onNext(mutableNetworks)
            }
    }

    /**
     * distinctUntilChanged drops a list equal to the one before, and debounce(1 s) keeps only the
     * last order of a burst, so dragging across several rows ends in one updateSocialNetworks
     * call.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Loading shows until the first profile emission, and a null socialNetworks becomes an
        // empty list.
        viewState.showLoading()

        userProfileInteractor
                .observeUserProfile(userId)
                .map { it.socialNetworks ?: emptyList() }
                .withDefaults(schedulers)
                .compositeSubscribeObservable(
                    {
                        // This also runs after a saved reorder comes back, overwriting the cache
                        // with the profile's version.
                        networks = it
                        viewState.setRemoveButtonVisible(networks.isNotEmpty())
                        viewState.setItems(it)
                    }
                )

        // Saves the new order of the networks after the user reorders them
        networksSubject
                .observeOn(schedulers.io())
                .distinctUntilChanged()
                .debounce(1, TimeUnit.SECONDS)
                .flatMapCompletable { userProfileInteractor.updateSocialNetworks(userId, it) }
                .withDefaults(schedulers)
                .compositeSubscribeCompletable(
                    { actionTracker.logAction("social_networks_order_changed") }
                )
    }

    override fun onFirstViewAttached() {
        // Exits through the router whenever this callback runs.
        router.exit()
    }
}
