/*
 * Shows the feed of a single space, identified by a source id stored in the fragment arguments. It
 * gives BaseFeedFragment the FeedBinding views it uses: the list, refresh, shimmer, empty and
 * bad-connection layouts. When loadFeed is called, it sets the id as the tag on the presenter.
 * Build arguments with createArguments and pass them to newInstance, so the id exists before
 * loadFeed runs.
 */
package com.bravebex.evry.presentation.home.feed.space

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FeedBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.presentation.home.base.BaseFeedFragment
import com.bravebex.evry.presentation.home.feed.FeedPresenter
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class SpaceFeedFragment : BaseFeedFragment<FeedBinding>() {

    /**
     * Read once, on first access, with no locking, so it should only be read from one thread. It
     * throws if the argument is missing.
     */
    private val sourceId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_SOURCE_ID) ?: throw IllegalArgumentException(
            "sourceId can't be null"
        )
    }

    override fun createBinding(): FeedBinding {
        return FeedBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SpaceFeedPresenter {
        return PresenterProvider.getInstance(activityInjector, SpaceFeedPresenter::class)
    }

    override val emptyActionButton: Button? get() {
        return binding?.badConnectionView?.tryAgainButton
    }

    override val shimmerLayout: ShimmerFrameLayout? get() {
        return binding?.feedResourceShimmer?.shimmer
    }

    /**
     * The feed layout is the container of the bad-connection view, while emptyLayout comes from
     * the invite-friends layout.
     */
    override val feedLayout: LinearLayout? get() {
        return binding?.badConnectionView?.container
    }

    override fun loadFeed() {
        // The cast depends on createPresenter returning a SpaceFeedPresenter; any other
        // FeedPresenter would throw ClassCastException.
        val feedPresenter: FeedPresenter = presenter
        (feedPresenter as SpaceFeedPresenter).tag = sourceId
    }

    override val refreshLayout: ThemedSwipeRefreshLayout? get() {
        return binding?.refreshLayout
    }

    override val inviteButton: Button? get() {
        return binding?.inviteFriendsLayout?.inviteFriendsButton
    }

    override val emptyLayout: ConstraintLayout? get() {
        return binding?.inviteFriendsLayout?.rootLayout
    }

    override fun getScreenName(): String = "SpaceFeedFragment"

    override val recyclerView: RecyclerView? get() {
        return binding?.recyclerView
    }

    companion object {
        // Argument key under which the space source id is stored
        private const val KEY_SOURCE_ID = "KEY_SOURCE_ID"

        fun createArguments(sourceId: String): Bundle {
            return bundleOf(
                KEY_SOURCE_ID to sourceId
            )
        }

        /**
         * Unlike sourceId, this returns null instead of throwing when the arguments or the key are
         * absent.
         */
        fun getSourceIdFromArguments(arguments: Bundle?): String? {
            return arguments?.getString(KEY_SOURCE_ID)
        }

        /**
         * The bundle is attached as given, so it should come from createArguments, for example
         * createArguments("abc").
         */
        fun newInstance(data: Bundle) = SpaceFeedFragment()
            .also {
                it.arguments = data
            }
    }
}
