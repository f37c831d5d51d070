/*
 * Backs a screen where the user picks spaces to share text into. Spaces load in pages by skip
 * offset into a wrapper list that marks each item selected when its tag is in selectedSpaceTags,
 * and only enabled spaces reach the view. Sharing resolves every selected tag to a SpaceOption
 * through a resource lookup followed by a topic lookup, then passes shareText and the options to
 * the router and closes it. The initialized and closed flags stop onStart and onDestroy from
 * repeating a result or close that sharing already issued.
 */
package com.bravebex.evry.presentation.chat.select.spaces

import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.chat.model.remote.data.Topic
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.chat.base.BaseChatPresenter
import com.bravebex.evry.presentation.chat.users.view.SpaceOption
import io.reactivex.Observable
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider

class SelectSpacesPresenter(
    private val router: Router,
    private val resourcesInteractor: ResourcesInteractor,
    private val spacesInteractor: SpacesInteractor,
    private val topicInteractor: TopicInteractor,
    private val schedulers: SchedulerProvider,
    tinodeInteractor: TinodeInteractor,
    authInteractor: AuthInteractor,
    accountInteractor: AccountInteractor,
    errorHandler: ErrorHandler
) : BaseChatPresenter<SelectSpacesView>(
    authInteractor,
    accountInteractor,
    tinodeInteractor,
    topicInteractor,
    errorHandler
) {
    /**
     * Total reported by the latest page, disabled spaces included; used only to derive the count
     * shown in the view.
     */
    private var totalCount: Int = 0
    /**
     * Set while a page request is in flight, so overlapping reload or load-more calls are dropped;
     * doFinally clears it on both success and error.
     */
    private var loading: Boolean = false
    private var spaces: MutableList<SelectedSpaceWrapper>
    /**
     * Sentinel returned for tags that cannot be resolved; sharing removes it by equality.
     */
    private val emptyOption: SpaceOption
    private var initialized: Boolean = false
    private var closed: Boolean = false
    var selectedSpaceTags = mutableListOf<String>()
    var shareText: String = ""

    /**
     * Recomputed on each access. Example: 20 loaded spaces with 3 disabled give 17 available and
     * an unavailable count of 3.
     */
    private val availableSpaces: List<SelectedSpaceWrapper>
        get() = spaces.filter { !it.space.isDisabled }
    private val unavailableSpacesCount: Int
        get() = spaces.size - availableSpaces.size

    init {
        spaces = ArrayList()
        emptyOption = SpaceOption(tag = "", url = "")
    }

    override fun attachView(view: SelectSpacesView) {
        super.attachView(view)
        requestSpaces(reset = true)
    }

    /**
     * A reset restarts at skip 0 and shows the loading indicator only if the list was already
     * empty, so a refresh does not flash progress over content; a load-more always shows it and
     * requests from the current list size.
     */
    private fun requestSpaces(reset: Boolean) {
        if (loading) {
            return
        }
        loading = true
        var showProgress = true
        if (reset) {
            showProgress = spaces.isEmpty()
            spaces.clear()
        }
        val skip = spaces.size
        spacesInteractor.loadSpaces(skip)
            .withDefaults(schedulers)
            .doOnSubscribe {
                if (showProgress) {
                    viewState.showLoading()
                }
            }
            .doFinally { loading = false }
            .subscribeTo({ spaces ->
                // Drop pages that arrive after the list was reset or extended meanwhile
                if (skip == this@SelectSpacesPresenter.spaces.size) {
                    // Example: with skip 20 and the list still at 20 items the page is appended; a
                    // toggle meanwhile replaces the list with one of equal size, so the page is
                    // kept.
                    totalCount = spaces.total
                    this@SelectSpacesPresenter.spaces.addAll(spaces.items.map { space ->
                        SelectedSpaceWrapper(
                            space,
                            selectedSpaceTags.contains(space.tag)
                        )
                    })
                    publishAvailableSpaces()
                }
            }, RequestErrorConsumer())
    }

    fun onShareClicked() {
        shareSelectedSpaces()
    }

    /**
     * The tag list is updated from the item's current flag, and every loaded wrapper with that tag
     * is replaced by a copy with the flag inverted.
     */
    fun toggleSpaceSelection(item: SelectedSpaceWrapper) {
        val tag = item.space.tag
        if (!item.selected) {
            selectedSpaceTags.add(tag)
        } else {
            selectedSpaceTags.remove(tag)
        }
        val newSelection = spaces.map { space ->
            when (space.space.tag == tag) {
                true -> space.copy(selected = !item.selected)
                else -> space
            }
        }
        spaces = ArrayList(newSelection)
        publishAvailableSpaces()
    }

    /**
     * A failure in either lookup becomes emptyOption, so one unresolved tag does not fail the
     * whole share.
     */
    private fun resolveSpaceOption(tag: String): Single<SpaceOption> {
        return resourcesInteractor.getResource(tag)
            .flatMap { resource ->
                topicInteractor.getTopic(resource.id)
                    .map { topic -> topic.toSpaceOption(tag) }
            }
            .onErrorReturnItem(emptyOption)
    }

    private fun Topic.toSpaceOption(tag: String): SpaceOption {
        return SpaceOption(
            url = name,
            tag = tag
        )
    }

    private fun shareSelectedSpaces() {
        viewState.showSharingProgress()
        // flatMapSingle runs the lookups concurrently and toList gathers them in completion order,
        // which can differ from the order of selectedSpaceTags.
        Observable.fromIterable(selectedSpaceTags)
            .flatMapSingle { tag -> resolveSpaceOption(tag) }
            .toList()
            .map { options ->
                // Spaces that could not be resolved fall back to emptyOption and are skipped
                options.filter { spaceOption ->
                    spaceOption != emptyOption
                }
            }
            .withDefaults(schedulers)
            .subscribeTo({ options ->
                viewState.hideSharingProgress()
                // Set before delivering the result so a later onStart does not overwrite it with
                // an empty one; closed likewise keeps onDestroy from closing again.
                initialized = true
                router.onResult(shareText, options)
                closed = true
                router.close()
            }, SharingErrorConsumer())
    }

    /**
     * Example: total 50 with 3 disabled among those loaded shows a count of 47.
     */
    private fun publishAvailableSpaces() {
        viewState.showSpaces(
            availableSpaces,
            totalCount - unavailableSpacesCount
        )
    }

    fun reloadSpaces() {
        requestSpaces(true)
    }

    fun loadMoreSpaces() {
        requestSpaces(reset = false)
    }

    override fun onStart() {
        // Deliver an empty result if nothing was shared yet
        if (!initialized) {
            initialized = true
            router.onResult(shareText, emptyList())
        }
        super.onStart()
    }

    override fun onDestroy() {
        if (!closed) {
            router.close()
        }
    }

    /**
     * Hides the loading indicator after the inherited handling, since only this path ends a failed
     * page load.
     */
    inner class RequestErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            super.onError(error)
            viewState.hideLoading()
        }
    }

    inner class SharingErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            super.onError(error)
            viewState.hideSharingProgress()
            viewState.hideLoading()
        }
    }
}
