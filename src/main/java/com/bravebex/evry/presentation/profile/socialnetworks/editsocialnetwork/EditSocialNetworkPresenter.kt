/*
 * Drives a screen that adds or edits one entry in the current user's social network list, turning
 * typed title and link text into a saved entry with an icon. Title and link text go through two
 * subjects, are combined and debounced, and then applyTitleAndLink normalizes them. onLinkUpdated
 * then sets the submit state and takes the icon from a per-host cache, from the known-network list
 * or from a background fetch through iconRequests. The fields link, lastLink, iconUrl, host and
 * hiddenIconHosts are state shared by these steps and read by updateViewState to pick the icon
 * action. rememberLinkIcon must run before the view first attaches for edit mode to show, and
 * saving or removing reads the profile again, rewrites its list and closes the screen.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork

import app.analytics.ActionTracker
import com.bravebex.evry.R
import com.bravebex.evry.extensions.getSocialNetworkLinkMaxLength
import com.bravebex.evry.extensions.getSocialNetworkNameMaxLength
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.SocialNetworkIcon
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.concurrent.TimeUnit

class EditSocialNetworkPresenter(
    private val router: Router,
    private val userProfileInteractor: UserProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val socialNetworksInteractor: SocialNetworksInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    remoteConfig: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EditSocialNetworkView>(errorHandler) {

    /**
     * Link of the stored entry being edited, set only by rememberLinkIcon; it stays empty when a
     * new entry is being added.
     */
    private var link = ""
    private var title = ""
    /**
     * Normalized form of the latest debounced link input; this is the value a save writes, while
     * link identifies which stored entry to replace or remove.
     */
    private var lastLink = ""
    private var iconUrl = ""
    /**
     * Last placeholder letter sent to the view, kept so setPlaceholderLetter is called only when
     * the letter changes.
     */
    private var titleLetter = ""
    /**
     * Host of the latest link if UrlUtils accepts it as valid, otherwise empty; the icon toggle
     * and the icon action depend on it.
     */
    private var host = ""
    private val titleMaxLength: Int = remoteConfig.getSocialNetworkNameMaxLength()
    private val linkMaxLength: Int = remoteConfig.getSocialNetworkLinkMaxLength()

    private var socialNetworksIcons: List<SocialNetworkIcon> = emptyList()

    /**
     * Icon URLs cached per host, filled by rememberLinkIcon and by successful fetches; findIconUrl
     * checks this map before the known-network list.
     */
    private val iconUrlsByHosts = mutableMapOf<String, String>()
    /**
     * Hosts whose icon the user switched off; while a host is in this set, no icon is looked up or
     * shown for it.
     */
    private val hiddenIconHosts = mutableSetOf<String>()
    private val iconRequests = PublishSubject.create<String>()
    /**
     * Both inputs are BehaviorSubjects under combineLatest, so nothing is processed until the
     * title and the link have each emitted at least once.
     */
    private val titleInput = BehaviorSubject.create<String>()
    private val linkInput = BehaviorSubject.create<String>()

    /**
     * Stores the edited entry's link and caches its icon under that link's host, but only if the
     * icon URL is valid and the host is not empty.
     */
    fun rememberLinkIcon(link: String, iconUrl: String) {
        this.link = link
        if (UrlUtils.isValidUrl(iconUrl)) {
            val host = UrlUtils.getHost(link, true)

            if (host.isNotEmpty()) {
                iconUrlsByHosts[host] = iconUrl
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // If link has been set previously, we should show Edit Social Network view, otherwise -
        // Add Social Network view
        viewState.setEditMode(link.isNotEmpty())
        viewState.setInputFieldsLimitations(titleMaxLength, linkMaxLength)
        // Submit starts disabled, and only onLinkUpdated enables it once a valid title and link
        // have arrived.
        viewState.setSubmitEnabled(false)
        updateViewState()

        // On screen load we need to initialize set of known social networks which will be used for icon URL fetching
        socialNetworksInteractor.socialNetworks
            .withDefaults(schedulers)
            .subscribeSingle({
                // Until this load succeeds the list is empty, so findIconUrl can only use hosts
                // already in the cache.
                socialNetworksIcons = it
            })

        // Inputs must be handled with delay
        Observable.combineLatest(
            titleInput.distinctUntilChanged(),
            linkInput.distinctUntilChanged(),
            BiFunction { title: String, link: String -> title to link }
        )
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .withDefaults(schedulers)
            .subscribeObservable({ (title, link) ->
                applyTitleAndLink(title, link)
            })

        // Icons of entered links are fetched in the background; a failed fetch gives an empty icon URL
        iconRequests
            .observeOn(schedulers.mainThread())
            .doOnNext { viewState.showProgress() }
            .observeOn(schedulers.io())
            .switchMap {
                // A failed fetch becomes an empty URL, so the error never ends the stream. Pairing
                // the result with its link lets the icon be cached under the host that was
                // actually requested.
                socialNetworksInteractor.fetchImage(it)
                    .toObservable()
                    .onErrorReturnItem("")
                    .map { iconUrl -> it to iconUrl }
            }
            .withDefaults(schedulers)
            .doOnError {
                // If the stream still errors, the view is redrawn from the current state.
                updateViewState()
            }
            .subscribeObservable({ (link, iconUrl) ->
                if (iconUrl.isNotEmpty()) {
                    val host = UrlUtils.getHost(link, true)
                    iconUrlsByHosts[host] = iconUrl
                }
                // An empty result also clears the shown icon, so after a failed fetch
                // updateViewState picks DisabledAction unless the host is hidden.
                this.iconUrl = iconUrl
                updateViewState()
            })
    }

    override fun onFirstViewAttached() {
        router.close()
    }

    /**
     * Sending an empty link through iconRequests makes switchMap drop any fetch still running for
     * the previous link.
     */
    fun clearLink() {
        iconRequests.onNext("")
        viewState.clearLink()
    }

    fun onLinkInput(link: String) {
        // Trimming lets distinctUntilChanged ignore edits that only add or remove surrounding
        // spaces.
        linkInput.onNext(link.trim())
    }

    fun refreshSaveButton() {
        viewState.setRemoveButtonVisible(link.isNotEmpty())
    }

    /**
     * A save replaces the entry whose link equals the original link, or appends one if none
     * matches. Example: with [A at "a"], link "a" and lastLink "b", A becomes (title, iconUrl,
     * "b"). If some entry already has "b", the same-link error is shown and the null result stops
     * the save.
     */
    fun onPositiveButtonClicked() {
        changeNetworks("social_networks_add_or_update") { networks ->
            // If link has been updated and link now has a new value -
            // we should check if new link already exists among social networks.
            if (lastLink.isNotEmpty() && lastLink != link) {
                if (networks.any { it.link == lastLink }) {
                    viewState.showSameLinkError()
                    return@changeNetworks null
                }
            }

            // Create new or updated social network object
            val newNetwork = UserSocialNetwork(title, iconUrl, lastLink)

            // Try to replace edited social network
            var isReplaced = false
            val updatedNetworks =
                if (link.isNotEmpty()) {
                    networks.map { network ->
                        if (network.link == link) {
                            isReplaced = true
                            newNetwork
                        } else {
                            network
                        }
                    }
                } else {
                    networks
                }

            // If the edited link wasn't found (or this is a creation process), then add new
            // social network
            if (!isReplaced) networks + newNetwork else updatedNetworks
        }
    }

    /**
     * Removal happens only on a positive dialog result and drops every entry whose link equals the
     * original link.
     */
    fun onRemoveClicked() {
        // Confirm link removing
        screensInteractor
            .showTextDialogue(
                titleTextId = R.string.flat_social_networks_confirm_remove_title,
                positiveTextId = R.string.flat_social_networks_confirm_remove_positive_button,
                negativeTextId = R.string.flat_cancel_button
            )
            .withDefaults(schedulers)
            .subscribeSingle({
                if (it is TextDialogResult.PositiveResult) {
                    changeNetworks("social_networks_remove") { networks ->
                        // Just remove social network from profile
                        networks.filter { it.link != link }
                    }
                }
            })
    }

    /**
     * With a host, a shown icon is hidden for that host. An empty icon is restored only if that
     * host was hidden, and the restored URL may still be empty. Without a host the icon is just
     * cleared.
     */
    fun onIconToggleClicked() {
        if (host.isNotEmpty()) {
            if (iconUrl.isEmpty()) {
                if (hiddenIconHosts.contains(host)) {
                    hiddenIconHosts.remove(host)
                    iconUrl = findIconUrl(host)
                }
            } else {
                hiddenIconHosts.add(host)
                iconUrl = ""
            }
        } else {
            iconUrl = ""
        }

        updateViewState()
    }

    /**
     * The length check uses the untrimmed text, so surrounding spaces count toward it; trimTitle
     * runs 500 ms later.
     */
    fun onTitleInput(text: String) {
        titleInput.onNext(text.trim())

        if (text.length > titleMaxLength) {
            Completable.complete()
                // Trim the too long title after a short delay
                .delay(500L, TimeUnit.MILLISECONDS)
                .withDefaults(schedulers)
                .subscribeCompletable({
                    viewState.trimTitle()
                })
        }
    }

    /**
     * Reads the current profile and hands its list, or an empty one, to handler. A null result
     * becomes false and skips the update, the logging and the close.
     */
    private fun changeNetworks(
        logAction: String,
        handler: (List<UserSocialNetwork>) -> List<UserSocialNetwork>?
    ) {
        userProfileInteractor
            .getCurrentUserProfile()
            .observeOn(schedulers.mainThread())
            .flatMap { profile ->
                // Apply changes to the current collection
                val networks = profile.socialNetworks.orEmpty()
                val newNetworks = handler(networks) ?: return@flatMap Single.just(false)

                userProfileInteractor
                    .updateSocialNetworks(profile.identifier, newNetworks)
                    .observeOn(schedulers.io())
                    .toSingleDefault(true)
            }
            .withDefaults(schedulers)
            .subscribeSingle({ isUpdated ->
                if (isUpdated) {
                    actionTracker.logAction(logAction)
                    router.close()
                }
            })
    }

    /**
     * Uses the cached URL if there is one, else the first known network whose domain
     * UrlUtils.isSameHost matches, else an empty string.
     */
    private fun findIconUrl(host: String): String =
        iconUrlsByHosts[host] ?: socialNetworksIcons
            .firstOrNull { socialNetwork -> UrlUtils.isSameHost(socialNetwork.domain, host) }
            ?.url
            .orEmpty()

    /**
     * An empty title falls back to the link's host. The placeholder letter is the uppercased first
     * character of the title, else of the raw link. Example: title "" with a link whose host comes
     * out as "github.com" gives the title "github.com" and the letter "G".
     */
    private fun applyTitleAndLink(
        title: String,
        link: String
    ) {
        val validLink = link.trim()
        val url = UrlUtils.normalizeUrl(validLink)
        val host = UrlUtils.getHost(url, true).takeIf { UrlUtils.isHostValid(it) }.orEmpty()

        val newTitle = title.trim()
            .takeIf { it.isNotEmpty() }
            .orDefault(host)

        var isLetterChanged = false
        val placeholderLetter = newTitle
            .takeIf { it.isNotEmpty() }
            .orDefault(validLink)
            .takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.toString()
            ?.uppercase()
            .orDefault("")
        // A changed letter is passed on so onLinkUpdated looks up the icon again even when the
        // host stays the same.
        if (titleLetter != placeholderLetter) {
            titleLetter = placeholderLetter
            isLetterChanged = true
            viewState.setPlaceholderLetter(titleLetter)
        }

        this.title = newTitle

        onLinkUpdated(url, host, isLetterChanged)
    }

    private fun onLinkUpdated(
        link: String,
        host: String,
        isLetterChanged: Boolean
    ) {
        if (lastLink != link) {
            // Then link has been really changed - this method may be launched without input changing
            lastLink = link
            // Submit needs a non-empty title within titleMaxLength, a non-empty valid host and a
            // URL that UrlUtils accepts.
            viewState.setClearButtonVisible(host.isNotEmpty())
            viewState.setSubmitEnabled(
                title.isNotEmpty()
                    && host.isNotEmpty()
                    && UrlUtils.isValidUrl(link)
                    && title.length <= titleMaxLength
            )
        }

        val isValidUrl = UrlUtils.isValidUrl(link)
        val isHostChanged = this.host != host
        this.host = host

        if (isValidUrl && !hiddenIconHosts.contains(host)) {
            // The icon is looked up only when the host or the letter changes, so typing more of a
            // path on the same host starts no new fetch. A cache miss sends the link to be
            // fetched.
            if (isHostChanged || isLetterChanged) {
                val iconUrl = findIconUrl(host)

                if (iconUrl.isEmpty()) {
                    iconRequests.onNext(link)
                } else {
                    this.iconUrl = iconUrl
                    updateViewState()
                }
            }
        } else {
            // Reset the icon when the link is not valid or the icon of its host is hidden
            iconUrl = ""
            updateViewState()
        }
    }

    /**
     * RemoveAction applies when an icon is shown for a host that is not hidden, and AddAction when
     * the user hid that host's icon. Any other case, such as no host or no icon found, gives
     * DisabledAction.
     */
    private fun updateViewState() {
        viewState.loadIcon(iconUrl)

        val socialImageAction =
            if (host.isNotEmpty() && iconUrl.isNotEmpty() && !hiddenIconHosts.contains(host)) {
                SocialImageAction.RemoveAction
            } else if (host.isNotEmpty() && iconUrl.isEmpty() && hiddenIconHosts.contains(host)) {
                SocialImageAction.AddAction
            } else {
                SocialImageAction.DisabledAction
            }

        viewState.showSocialImageAction(socialImageAction)
    }

    companion object
}
