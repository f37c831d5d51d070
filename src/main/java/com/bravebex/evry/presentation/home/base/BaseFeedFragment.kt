/*
 * A base fragment that shows one feed in a RecyclerView and carries out FeedView commands from a
 * FeedPresenter on a FeedAdapter and on layout views that each subclass supplies through the
 * abstract properties. onViewCreated sets up the list (layout manager, divider, scroll tracker,
 * adapter), the pull-to-refresh layout and the buttons, and then calls loadFeed, which gives the
 * presenter the feed id from the fragment arguments. Header and end-of-list scroll events go up to
 * the parent fragment when that parent is a ScrollEventListener. onDestroyView reports paging
 * statistics, detaches the scroll tracker and resets the adapter's counters.
 */
package com.bravebex.evry.presentation.home.base

import app.analytics.ActionTracker
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import ads.NativeAdWrapper
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.components.base.RecyclerScrollTracker
import com.bravebex.evry.components.base.ScrollEventListener
import com.bravebex.evry.extensions.addDividerDecoration
import com.bravebex.evry.extensions.getRecyclerScrollStatThreshold
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import app.feed.FeedItem
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.home.feed.FeedPresenter
import com.bravebex.evry.presentation.home.feed.FeedPromptView
import com.bravebex.evry.presentation.home.feed.FeedView
import feed.FeedAdapter
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import di.getInstance

abstract class BaseFeedFragment<VB : ViewBinding> : BaseMoxyFragment<VB>(),
    FeedView,
    FeedPromptView,
    ScrollEventListener {

    companion object {
        /**
         * Argument key that feedId reads; the fragment must be created with this string argument.
         */
        const val KEY_FEED_ID = "KEY_FEED_ID"
    }

    /**
     * Must be assigned before onViewCreated, and before adapter is first read, because the
     * adapter's bound method references take this presenter instance when the adapter is built.
     */
    lateinit var presenter: FeedPresenter

    /**
     * Created in onViewCreated and cleared in onDestroyView, so each new view gets its own tracker
     * and the old one is detached.
     */
    private var decoration: RecyclerScrollTracker? = null

    /**
     * Pixel distance passed to RecyclerScrollTracker.attach; computed once and then reused across
     * view recreations.
     */
    private val tabLayoutActionThreshold by lazy(LazyThreadSafetyMode.NONE) { context.resources.getDimensionPixelSize(Dimen.size_128dp) }
    private val actionTracker by lazy(LazyThreadSafetyMode.NONE) { getActivityInjector().getInstance(ActionTracker::class) }
    private val remoteConfigFetcher by lazy(LazyThreadSafetyMode.NONE) { getActivityInjector().getInstance(RemoteConfigFetcher::class) }

    /**
     * Built on first read with presenter callbacks; the fourth callback is an empty lambda, so
     * that adapter event has no effect here.
     */
    open val adapter: FeedAdapter by disposableLazy {
        FeedAdapter(
            context,
            presenter::onResourceClicked,
            presenter::onResourceOpenedInBrowser,
            presenter::onConstraintSetStateChanged,
            {},
            presenter::onAdShow,
            presenter::onOpenAiSummaryClicked
        )
    }

    /**
     * Read lazily, so a missing or null argument only throws IllegalArgumentException when
     * loadFeed first reads the value.
     */
    private val feedId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_FEED_ID) ?: throw IllegalArgumentException("$KEY_FEED_ID can't be null") }

    abstract val feedLayout: LinearLayout?
    abstract val refreshLayout: ThemedSwipeRefreshLayout?
    abstract val inviteButton: Button?
    abstract val emptyLayout: ConstraintLayout?
    abstract val recyclerView: RecyclerView?
    abstract val shimmerLayout: ShimmerFrameLayout?
    abstract val emptyActionButton: Button?

    override fun applyConstraintSetState(activeState: ConstraintSetState, isForced: Boolean) {

    }

    override fun setEndOfList(ended: Boolean) {
        adapter.setFooterHidden(ended)
    }

    override fun onHeaderExpanded() {
        (parentFragment as? ScrollEventListener)?.onHeaderExpanded()
    }

    override fun clearItems() {

    }

    override fun addItems(items: List<NativeAdWrapper>) {
        adapter.setAds(items)
    }

    /**
     * Switches to the list state: feed layout, empty layout and shimmer are hidden and the refresh
     * spinner stops before the adapter receives the items.
     */
    override fun setItems(items: List<FeedItem>) {
        feedLayout?.hideView()
        recyclerView?.showView()
        emptyLayout?.hideView()
        hideShimmer()
        refreshLayout?.isRefreshing = false
        adapter.items = items
    }

    override fun setBackground(@DrawableRes backgroundRes: Int) {
    }

    override fun showItem(item: NativeAdWrapper) {
        adapter.setCurrentAd(item)
    }

    override fun openForYouTab() {
        presenter.onTabActiveIfNeeded()
    }

    override fun hideEmptyState() {
        presenter.refreshMediation()
    }

    override fun showSwipeHint() {
        presenter.onTabHidden()
    }

    override fun onTabShown() {
        presenter.onTabShown()
    }

    override fun hideLoading() {
        adapter.setAutoRequestPaused(false)
    }

    override fun onHeaderCollapsed() {
        (parentFragment as? ScrollEventListener)?.onHeaderCollapsed()
        presenter.updateAdsMediationPlacement()
    }

    override fun stopRefreshing() {
        adapter.clearAdCache()
    }

    override fun startRefreshing() {
        ShareHelper.share(context, getString(StringResourceIds.flat_invite_friends_text))
    }

    override fun setFeedVisible(isVisible: Boolean) {
    }

    /**
     * Chooses between list and placeholder by data count: with 5 items the shimmer is hidden and
     * the list stays visible with the adapter marked loading; with 0 items the shimmer replaces
     * the list.
     */
    override fun showEmptyState() {
        feedLayout.hideView()
        emptyLayout.hideView()
        if (adapter.dataCount > 0) {
            hideShimmer()
            adapter.isLoading = true
            recyclerView.showView()
        } else {
            showShimmer()
            adapter.isLoading = false
            recyclerView.hideView()
        }
    }

    /**
     * Pauses the adapter's automatic requests. With data, the "more" footer is shown only if
     * adapter.canLoadMore() is true; with no data, feedLayout is shown in place of the list.
     */
    override fun hideProgress() {
        refreshLayout?.isRefreshing = false
        emptyLayout?.hideView()
        adapter.setAutoRequestPaused(true)
        hideShimmer()
        if (adapter.dataCount > 0) {
            adapter.isLoading = false
            adapter.isMoreFooterVisible = adapter.canLoadMore()
            feedLayout?.hideView()
            recyclerView.showView()
        } else {
            feedLayout?.showView()
            recyclerView?.hideView()
        }
    }

    override fun showError() {
        presenter.onFeedScrolledFirstPage(screenName)
    }

    override fun onFirstItemMoved() {

    }

    override fun getScreenName(): String =
        "BaseFeedFragment"

    open fun createPresenter(): FeedPresenter {
        return getActivityInjector().getInstance(FeedPresenter::class)
    }

    /**
     * The tracker reports whether the list is at its scroll edge, and pull-to-refresh is enabled
     * only while that edge is reached.
     */
    override fun onScrollEdgeChanged(isReached: Boolean) {
        refreshLayout?.isEnabled = isReached
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set again on every view creation, before loadFeed gives the presenter its source.
        presenter.pageSize = 30

        // All list setup is skipped when the subclass provides no RecyclerView; the scroll tracker
        // is attached before the adapter is set.
        recyclerView?.also { recycler ->
            recycler.setHasFixedSize(true)
            setupLayoutManager(recycler)
            addDivider(recycler)
            // The fragment is the tracker's listener, so onScrollEdgeChanged and the header
            // callbacks arrive here; the recycler's top padding is passed in as well.
            decoration = RecyclerScrollTracker().also {
                it.attach(recycler, this, tabLayoutActionThreshold, recycler.paddingTop)
            }
            setupAdapter(recycler)
        }

        setupRefreshLayout()

        emptyActionButton?.setOnClickListener {
            presenter.refreshFeed()
        }

        inviteButton?.setOnClickListener {
            presenter.onInviteClicked()
        }

        loadFeed()
    }

    protected open fun setupLayoutManager(recycler: RecyclerView) {
        recycler.layoutManager = LinearLayoutManager(context)
    }

    protected open fun addDivider(recycler: RecyclerView) {
        recycler.addDividerDecoration(DrawableResources.recycler_view_divider)
    }

    protected open fun setupAdapter(recycler: RecyclerView) {
        val feedAdapter = adapter
        recyclerView?.adapter = feedAdapter
        feedAdapter.enableAutoRequest()
        // When the adapter asks for more data, the call goes to presenter.loadMore.
        feedAdapter.setRequestMoreListener { presenter.loadMore() }
        // Preloader distance is 10; the scroll-stat threshold comes from remote config.
        feedAdapter.attachPreloader(10)
        feedAdapter.setScrollThreshold(remoteConfigFetcher.getRecyclerScrollStatThreshold())
    }

    protected open fun loadFeed() {
        // This is the first read of feedId, so a missing argument fails here during onViewCreated.
        presenter.sourceId = feedId
    }

    protected fun showShimmer() {
        shimmerLayout?.showView()
        shimmerLayout?.startShimmer()
    }

    protected fun hideShimmer() {
        shimmerLayout?.hideView()
        shimmerLayout?.stopShimmer()
    }

    protected open fun setupRefreshLayout() {
        refreshLayout?.also { refresh ->
            refresh.setOnRefreshListener { presenter.onTabActive() }
            // Places the refresh indicator between a 16dp start offset and a dimension-resource
            // end offset, without scaling.
            refresh.setProgressViewOffset(
                false,
                refresh.resources.getDimensionPixelSize(Dimen.size_16dp),
                refresh.resources.getDimensionPixelSize(Dimen.default_swipe_refresh_layout_circle_target_search_list)
            )
        }
    }

    override fun onPause() {
        // Stops the shimmer animation while the fragment is not in the foreground.
        hideShimmer()
        super.onPause()
    }

    override fun onDestroyView() {
        // Reported under the runtime class's simple name, so each subclass appears as itself; this
        // must run before resetScrollCounters clears the page values.
        actionTracker.trackScroll(this::class.java.simpleName, adapter.getNextPage(), adapter.getPreviousPage())
        decoration?.detach()
        decoration = null

        // Clears the counters so that stats for the next view start from zero, because the adapter
        // instance outlives this view.
        adapter.resetScrollCounters()
        super.onDestroyView()
    }

    override fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Passes the end-of-list event up to the parent when it listens for scroll events.
     */
    override fun onReachedEnd() {
        (parentFragment as? ScrollEventListener)?.onReachedEnd()
    }

}
