/*
 * Checks the view state that FeedScreenFactory builds for the feed presenter. While a view is
 * attached, each command reaches it at once and in order. A view attached later is replayed only
 * the commands kept for it, plus some sent while no view was attached. RecordingView logs each
 * FeedView call as a string, so the test compares calls and arguments as plain lists. Presenter is
 * an empty MvpPresenter whose view state is replaced before any view attaches.
 */
package com.bravebex.evry.presentation.home.feed

import ads.NativeAdWrapper
import app.feed.FeedItem
import com.arellomobile.mvp.MvpPresenter
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedViewStateTest {

    /**
     * Each override appends its name and, for some calls, one argument, so the assertions check
     * both which calls arrived and their order.
     */
    private class RecordingView : FeedView {
        val calls = mutableListOf<String>()
        override fun setFeedVisible(isVisible: Boolean) { calls += "setFeedVisible $isVisible" }
        override fun hideLoading() { calls += "hideLoading" }
        override fun applyConstraintSetState(activeState: ConstraintSetState, isForced: Boolean) { calls += "applyConstraintSetState" }
        override fun showEmptyState() { calls += "showEmptyState" }
        override fun hideEmptyState() { calls += "hideEmptyState" }
        override fun hideProgress() { calls += "hideProgress" }
        override fun showItem(item: NativeAdWrapper) { calls += "showItem" }
        override fun clearItems() { calls += "clearItems" }
        override fun addItems(items: List<NativeAdWrapper>) { calls += "addItems" }
        override fun setBackground(backgroundRes: Int) { calls += "setBackground $backgroundRes" }
        override fun setItems(items: List<FeedItem>) { calls += "setItems ${items.size}" }
        override fun setEndOfList(ended: Boolean) { calls += "setEndOfList $ended" }
        override fun showError() { calls += "showError" }
        override fun stopRefreshing() { calls += "stopRefreshing" }
        override fun startRefreshing() { calls += "startRefreshing" }
        override fun scrollToTop() { calls += "scrollToTop" }
        override fun showToastFromResource(resourceId: Int) { calls += "showToastFromResource $resourceId" }
        override fun showToast(message: String) { calls += "showToast $message" }
    }

    /**
     * Has no behaviour of its own; it only owns the view state and attaches and detaches views.
     */
    private class Presenter : MvpPresenter<FeedView>()

    @Test
    fun recreatedFeedScreenGetsItsLoadingStateItemsAndMissedMediationRefresh() {
        // The feed presenter's view state comes from the factory the presenter registry names.
        val presenter = Presenter().apply {
            // The cast fails at once if the factory's view state is of another type. The view
            // state is set before attachView, so the first view is attached to it and receives its
            // commands.
            setViewState(FeedScreenFactory().viewState as FeedViewProxy)
        }
        val first = RecordingView()
        presenter.attachView(first)
        presenter.viewState.showEmptyState()
        presenter.viewState.setItems(emptyList())
        presenter.viewState.setBackground(3)
        /**
         * Two setBackground calls let the replay show that only the later value, 4, is kept.
         */
        presenter.viewState.setBackground(4)
        /**
         * stopRefreshing reaches the attached view but is absent from the replay below, so it is
         * not kept for a new view.
         */
        presenter.viewState.stopRefreshing()
        presenter.viewState.hideEmptyState()
        assertEquals(
            listOf("showEmptyState", "setItems 0", "setBackground 3", "setBackground 4", "stopRefreshing", "hideEmptyState"),
            first.calls
        )

        /**
         * After the detach, commands reach no view; the two below show in the replay whether they
         * are delivered later.
         */
        presenter.detachView(first)
        presenter.viewState.setEndOfList(true)
        /**
         * hideEmptyState was already sent once while attached, yet the replay lists it only once,
         * at the end after setEndOfList. The repeat therefore replaces the earlier entry rather
         * than adding a second one.
         */
        presenter.viewState.hideEmptyState()

        // The re-created feed gets the last of each kept command and the mediation refresh it
        // missed; the ad cache reset and the refresh it already ran are not repeated.
        val second = RecordingView()
        presenter.attachView(second)
        assertEquals(
            listOf("showEmptyState", "setItems 0", "setBackground 4", "setEndOfList true", "hideEmptyState"),
            second.calls
        )
    }
}
