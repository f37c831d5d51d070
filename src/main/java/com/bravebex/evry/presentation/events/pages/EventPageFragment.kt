/*
 * Shows a list of user events for one category and sends user actions to a Moxy presenter, which
 * drives the list back through the EventPageView callbacks. Adapter clicks go either to openEvent,
 * which checks whether an event can be opened, or straight to the presenter. The presenter reports
 * progress through showLoading, showEvents, updateHasMore, onLoadingFinished, hideLoading and
 * showNoConnectionError. The refreshRequested flag is set by pull-to-refresh, read in showLoading
 * and cleared in onLoadingFinished, so refresh needs that order of calls. Back press and the
 * toolbar navigation button both end in presenter.emit.
 */
package com.bravebex.evry.presentation.events.pages

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.R
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.Feed
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventWithComment
import com.bravebex.evry.model.data.events.UserEventWithResource
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.infrastructure.FdLog
import app.ui.binding.UserEventsPageBinding
import di.getInstance
import app.events.ui.ReadStateDividerItemDecoration
import app.events.ui.FollowActions
import app.events.ui.UserEventsAdapter

class EventPageFragment : BaseMoxyFragment<UserEventsPageBinding>(), EventPageView {

    @InjectPresenter
    lateinit var presenter: UserEventsPagePresenter

    /**
     * Moxy calls this to build the presenter, which receives the category as userId and the result
     * code as pendingUrl before any view callback runs.
     */
    @ProvidePresenter
    fun createPresenter(): UserEventsPagePresenter =
        activityInjector.getInstance(
            UserEventsPagePresenter::class
        ).apply {
            userId = eventCategory
            pendingUrl = resultCode
        }

    /**
     * Falls back to an empty string when the bundle lacks the key, so unlike eventCategory it
     * never throws.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE)
            ?: ""
    }
    /**
     * Read from the bundle on every access and throws if absent, so the fragment must be built
     * through newInstance, which always puts this key.
     */
    private val eventCategory: String
        get() = arguments?.getString(KEY_EVENT_CATEGORY)
            ?: throw IllegalStateException("There is no argument with key $KEY_EVENT_CATEGORY in bundle")

    override fun getScreenName(): String = "EventPageFragment"

    /**
     * Returning true marks the back press as handled, so navigation is left to whatever
     * presenter.emit does.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * Built on first use; item, user, action and follow clicks are forwarded to openEvent,
     * openProfile or the presenter, and the notifications callback and empty-list layout are
     * passed as well.
     */
    private val adapter by disposableLazy {
        UserEventsAdapter(
            object : UserEventsAdapter.OnItemClickListener {
                override fun onItemClicked(item: UserEvent) {
                    openEvent(item)
                }

                override fun onDeckClick(deck: Feed) {

                }

                override fun onUserClick(userId: String) {
                    openProfile(userId)
                }

                override fun onItemActionClicked(item: UserEvent) {
                    presenter.onEventClicked(item)
                }

                override fun onFollowingClicked(item: UserEventFollower, view: FollowActions) {
                    presenter.onFollowingClicked(item, view)
                }

                override fun onFollowClicked(item: UserEventFollower, view: FollowActions) {
                    presenter.onFollowClicked(item, view)
                }
            },
            presenter::openNotifications,
            R.layout.layout_empty_user_events
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)
            // The category "you" gets the own-events title; any other category gets the followers
            // title.
            toolbar.title = getString(
                when (eventCategory) {
                    "you" -> R.string.flat_tab_title_you_event
                    else -> R.string.flat_tab_title_followers_event
                }
            )
            toolbar.setNavigationOnClickListener { presenter.emit() }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // The divider takes its orientation from the layout manager, so this must follow
                // the assignment above it.
                addItemDecoration(
                    ReadStateDividerItemDecoration(
                        context,
                        (layoutManager as LinearLayoutManager).orientation
                    )
                        .apply {
                            // setDrawable runs only when the drawable resource resolves to a
                            // non-null value.
                            ContextCompat.getDrawable(context, R.drawable.item_divider)?.let {
                                setDrawable(it)
                            }
                        }
                )
                // The qualifier is required because inside apply a bare adapter would mean the
                // RecyclerView's own property.
                adapter = this@EventPageFragment.adapter
                with(adapter as UserEventsAdapter) {
                    // The next-page listener is set before auto requests are enabled.
                    setRequestMoreListener { presenter.loadNextPage() }
                    enableAutoRequest()
                }
            }
            // The swipe spinner is cleared at once. The flag makes showLoading skip the adapter's
            // loading row while the list is still empty.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = false
                refreshRequested = true
                presenter.refresh()
            }
        }
    }

    /**
     * Only resource events open. Web resources must carry video or article metadata and get the
     * comment id when the event has one. Unknown resources open without checks. Anything else is
     * only logged.
     */
    fun openEvent(item: UserEvent) {
        if (item is UserEventWithResource) {
            val resource = item.resource

            when (resource) {
                is WebResource -> {
                    if (resource.contentMeta.video != null || resource.contentMeta.article != null) {
                        if (item is UserEventWithComment) {
                            presenter.openResource(
                                resource,
                                item.comment.id
                            )
                        } else {
                            presenter.openResource(resource)
                        }
                    } else {
                        FdLog.error(
                            "EventPageFragment",
                            "Resource : ${resource.id} doesn't contains video or article"
                        )
                    }
                }
                is UnknownResource -> {
                    presenter.openResource(resource)
                }
                else -> {
                    FdLog.error(
                        "EventPageFragment",
                        "Resource : ${item.resource.javaClass} is not supported"
                    )
                }
            }
        } else {
            FdLog.error("EventPageFragment", "We can not show resource for non-resource item: $item")
        }
    }

    fun openProfile(profileId: String) {
        presenter.openUserProfile(profileId)
    }

    override fun showFollowingMessage(displayName: String) {
        // Inserts the display name into the localized following message.
        context.showToastText(String.format(
                requireContext().getString(R.string.flat_events_following_now_message),
                displayName
            ))
    }

    override fun showUnfollowMessage(displayName: String) {
        context.showToastText(String.format(requireContext().getString(R.string.flat_events_unfollow_message), displayName))
    }

    override fun showEvents(events: List<UserEvent>) {
        // Loading is turned off before the items are replaced, and the list is shown again in case
        // a connection error hid it.
        adapter.setLoading(false)
        adapter.items = events
        binding?.recyclerView?.showView()
    }

    override fun updateHasMore(hasMore: Boolean) {
        // With more pages, the total is one more than the loaded count, for example 20 items give
        // 21. With no more pages the total is left untouched.
        if (hasMore) {
            adapter.setTotalItems(adapter.items.size + 1)
        }
    }

    /**
     * True from a swipe refresh until onLoadingFinished.
     */
    private var refreshRequested = false

    override fun showLoading() {
        withBinding {
            recyclerView.showView()
            badConnectionView.root.hideView()
            // Empty list after a refresh: no loading row. Empty list otherwise: loading row shown.
            // Non-empty list: loading row always shown.
            if (adapter.items.isEmpty()) {
                badConnectionView.root.hideView()
                if (!refreshRequested) {
                    adapter.setLoading(true)
                }
            } else {
                adapter.setLoading(true)
            }
        }
    }

    override fun onLoadingFinished() {
        // Also clears the refresh flag, so a later load without a swipe shows the loading row
        // again.
        adapter.setLoading(false)
        refreshRequested = false
    }

    override fun hideLoading() {
        binding?.recyclerView?.showView()
        // Shows the list and asks the adapter to recheck its empty state.
        adapter.refreshEmptyState()
    }

    override fun showNoConnectionError() {
        withBinding {
            // With no items, the list is swapped for the bad-connection view and its retry button
            // calls refresh. With items, the list stays and only a toast appears.
            if (adapter.items.isEmpty()) {
                recyclerView.hideView()
                showBadConnectionView()
                // The click listener is replaced on each error, so repeated errors never stack
                // retry handlers.
                badConnectionView.tryAgainButton.setOnClickListener {
                    presenter.refresh()
                }
            } else {
                recyclerView.showView()
                context.showToastText(getString(R.string.flat_bad_connection_message))
            }
        }
    }

    private fun showBadConnectionView() {
        withBinding {
            recyclerView.hideView()
            badConnectionView.root.showView()
        }
    }

    override fun createBinding(): UserEventsPageBinding =
        UserEventsPageBinding.inflate(layoutInflater)

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_EVENT_CATEGORY = "KEY_EVENT_CATEGORY"

        // Only the category is put in the bundle, so resultCode reads its fallback.
        fun newInstance(category: String) = EventPageFragment().apply {
            arguments = Bundle().apply { putString(KEY_EVENT_CATEGORY, category) }
        }
    }
}
